/*
 * Plain mutable holder that pairs a tag name with the id of the noticia it belongs to; no checks
 * are made.
 */
package beans;

public class Tag {

    String nome;
    long id_noticia;

    public Tag(String nome, long id_noticia) {
        this.nome = nome;
        this.id_noticia = id_noticia;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public long getId_noticia() {
        return id_noticia;
    }

    public void setId_noticia(long id_noticia) {
        this.id_noticia = id_noticia;
    }

}
