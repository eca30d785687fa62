package emaillogin;

/**
 * What the email login screen asks of its presenter.
 */
public interface LoginEmailContract {
    void login(String email, String password);
}
