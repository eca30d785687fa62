package register;

/**
 * What the email sign-up screen asks of its presenter.
 */
public interface EmailRegisterContract {
    void register(String email, String password);
}
