/*
 * Holds one autor row, with its numeric id, login, senha and nome, set in the constructor and each
 * changeable by a setter; Login stores the instance its DAO returns in the session as autor_login.
 */
package beans;

public class Autor {

    /**
     * Package access, so other beans classes can read these without the getters.
     */
    long id;
    String login;
    String senha;
    String nome;

    public Autor(long id, String login, String senha, String nome) {
        this.id = id;
        this.login = login;
        this.senha = senha;
        this.nome = nome;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

}
