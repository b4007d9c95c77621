/*
 * Read-only holder for one video's id, url and titulo, all fixed at construction.
 */
package beans;

public class Video {

    long id;
    String url;
    String titulo;

    public Video(long id, String url, String titulo) {
        this.id = id;
        this.url = url;
        this.titulo = titulo;
    }

    public long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitulo() {
        return titulo;
    }

}
