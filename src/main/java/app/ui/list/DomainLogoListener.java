package app.ui.list;

/**
 * The domain list's listener: TabClickListener hands a pick to the web screen it holds (com.appsflyer.internal.c_2).
 */
public interface DomainLogoListener {
}
