/*
 * Holds one image record (id, url, titulo) and renders it as an HTML link around a thumbnail.
 * ImagemJDBC builds these objects from imagem rows and writes them back.
 */
package beans;

public class Imagem {

    long id;
    String url;
    String titulo;

    public Imagem(long id, String url, String titulo) {
        this.id = id;
        this.url = url;
        this.titulo = titulo;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
    
    /**
     * Builds a link around a 200-pixel-wide thumbnail; url and titulo are HTML-escaped.
     */
    public String getHTMLpeq(){
        return "<a href=\""+html(this.url)+"\" rel=\"lightbox\" title=\""+
               html(this.titulo)+"\"><img src=\""+html(this.url)+"\" width=\"200\" ></a>";
    }

    /**
     * Escapes & first so the ampersands added by later replacements aren't escaped again. A null
     * input becomes the text "null", and a title a"b comes out as a&quot;b.
     */
    private static String html(String texto){
        return String.valueOf(texto).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
               .replace("\"", "&quot;").replace("'", "&#39;");
    }


}
