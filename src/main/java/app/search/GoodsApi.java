package app.search;

/**
 * The product search of the detail screen's recommendations: one repository, with its cache, for the process.
 */
public abstract class GoodsApi {
    public static final AmazonSearchRepository instance = new AmazonSearchRepository();
}
