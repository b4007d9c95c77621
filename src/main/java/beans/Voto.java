/*
 * Plain mutable holder for one vote row: its own id, an ip string, an integer nota and the id of
 * the noticia it is attached to.
 */
package beans;

public class Voto {

    long id;
    String ip;
    /**
     * No range is enforced on this value here. It is an int, while NoticiaDAO.getNota returns a
     * long.
     */
    int nota;
    long id_noticia;

    public Voto(long id, String ip, int nota, long id_noticia) {
        this.id = id;
        this.ip = ip;
        this.nota = nota;
        this.id_noticia = id_noticia;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getNota() {
        return nota;
    }

    public void setNota(int nota) {
        this.nota = nota;
    }

    public long getId_noticia() {
        return id_noticia;
    }

    public void setId_noticia(long id_noticia) {
        this.id_noticia = id_noticia;
    }



}
