/*
 * Read-only holder for one comentario, with its id, body text, date as text and id_noticia, the
 * noticia it belongs to.
 */
package beans;

public class Comentario {

    long id;
    String corpo;
    /**
     * Kept as text; the tests pass values such as "2009-03-23 10:00:00".
     */
    String data;
    long id_noticia;

    public Comentario(long id, String corpo, String data, long id_noticia) {
        this.id = id;
        this.corpo = corpo;
        this.data = data;
        this.id_noticia = id_noticia;
    }

    public long getId() {
        return id;
    }

    public String getCorpo() {
        return corpo;
    }

    public String getData() {
        return data;
    }

    public long getId_noticia() {
        return id_noticia;
    }

}
