/*
 * Read-only holder for a categoria's numeric id and nome, both fixed by the constructor.
 */
package beans;

public class Categoria {

    long id;
    String nome;

    public Categoria(long id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public long getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

}
