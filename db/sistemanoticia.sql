CREATE DATABASE IF NOT EXISTS sistemanoticia;
USE sistemanoticia;

CREATE TABLE IF NOT EXISTS autor (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nome VARCHAR(255),
    login VARCHAR(255),
    senha VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS categoria (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    nome VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS noticia (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    titulo VARCHAR(255),
    corpo TEXT,
    data DATETIME,
    id_autor BIGINT,
    id_categoria BIGINT
);

CREATE TABLE IF NOT EXISTS comentario (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    corpo TEXT,
    data DATETIME,
    id_noticia BIGINT
);

CREATE TABLE IF NOT EXISTS imagem (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    url VARCHAR(255),
    titulo VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS video (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    url VARCHAR(255),
    titulo VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS voto (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    ip VARCHAR(45),
    nota INT,
    id_noticia BIGINT
);

CREATE TABLE IF NOT EXISTS tag (
    nome VARCHAR(255),
    id_noticia BIGINT
);

CREATE TABLE IF NOT EXISTS noticia_imagem (
    id_noticia BIGINT NOT NULL,
    id_imagem BIGINT NOT NULL
);

CREATE TABLE IF NOT EXISTS noticia_video (
    id_noticia BIGINT NOT NULL,
    id_video BIGINT NOT NULL
);
