#!/bin/sh
# Sets up the MariaDB that classes/DbClass connects to: localhost:3306, database sistemanoticia,
# user root with an empty password. Running it again does no harm.
set -e
cd "$(dirname "$0")"
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
    /etc/init.d/mariadb start
fi
mariadb -u root -e "ALTER USER root@localhost IDENTIFIED VIA mysql_native_password USING PASSWORD('')"
mariadb -u root < sistemanoticia.sql
