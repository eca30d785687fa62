/*
 * Gson maps a product search response onto nested static classes that mirror the JSON tree.
 * GoodsItem adds read helpers that walk this tree and return an empty string, 0 or false whenever
 * a level along the way is null or empty, so callers never have to check for null themselves. All
 * the price helpers read only the first offer listing. GetTotalCount applies the same fallback to
 * the result count.
 */
package com.telnoria.android.model;

import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmazonSearchItemRsp {
    @SerializedName("SearchResult")
    public SearchResult searchResult;

    /**
     * totalResultCount is boxed, so a missing count stays null instead of reading as 0.
     */
    public static class SearchResult {
        @SerializedName("Items")
        public List<GoodsItem> items;
        @SerializedName("TotalResultCount")
        public Integer totalResultCount;
        @SerializedName("SearchURL")
        public String searchURL;

        /**
         * Each search hit carries its detail link, ASIN, images, item info, offers and browse
         * nodes. Any of these objects can be null when the JSON omits it.
         */
        public static class GoodsItem {
            @SerializedName("DetailPageURL")
            public String detailPageURL;
            @SerializedName("ASIN")
            public String asin;

            @SerializedName("Images")
            public Images images;

            @SerializedName("ItemInfo")
            public ItemInfo itemInfo;

            @SerializedName("Offers")
            public Offers offers;

            @SerializedName("BrowseNodeInfo")
            public BrowseNodeInfo browseNodeInfo;

            /**
             * Only the primary large image is mapped; Gson ignores other image keys in the JSON.
             */
            public static class Images {
                @SerializedName("Primary")
                public Primary primary;

                public static class Primary {
                    @SerializedName("Large")
                    public ImageInfo large;

                    /**
                     * Height and width are boxed and stay null when they are absent.
                     */
                    public static class ImageInfo {
                        @SerializedName("URL")
                        public String url;
                        @SerializedName("Height")
                        public Integer height;
                        @SerializedName("Width")
                        public Integer width;
                    }
                }
            }

            public static class ItemInfo {
                @SerializedName("ByLineInfo")
                public ByLineInfo byLineInfo;
                @SerializedName("Classifications")
                public Classifications classifications;
                @SerializedName("Title")
                public Title title;

                /**
                 * Brand, Manufacturer and the classification and title types all share the same
                 * DisplayValue, Label and Locale shape.
                 */
                public static class ByLineInfo {
                    @SerializedName("Brand")
                    public Brand brand;
                    @SerializedName("Manufacturer")
                    public Manufacturer manufacturer;

                    public static class Manufacturer {
                        @SerializedName("DisplayValue")
                        public String displayValue;
                        @SerializedName("Label")
                        public String label;
                        @SerializedName("Locale")
                        public String locale;
                    }

                    public static class Brand {
                        @SerializedName("DisplayValue")
                        public String displayValue;
                        @SerializedName("Label")
                        public String label;
                        @SerializedName("Locale")
                        public String locale;
                    }
                }

                public static class Classifications {
                    @SerializedName("Binding")
                    public Binding binding;
                    @SerializedName("ProductGroup")
                    public ProductGroup productGroup;

                    public static class ProductGroup {
                        @SerializedName("DisplayValue")
                        public String displayValue;
                        @SerializedName("Label")
                        public String label;
                        @SerializedName("Locale")
                        public String locale;
                    }

                    public static class Binding {
                        @SerializedName("DisplayValue")
                        public String displayValue;
                        @SerializedName("Label")
                        public String label;
                        @SerializedName("Locale")
                        public String locale;
                    }
                }

                public static class Title {
                    @SerializedName("DisplayValue")
                    public String displayValue;
                    @SerializedName("Label")
                    public String label;
                    @SerializedName("Locale")
                    public String locale;
                }
            }

            public static class Offers {
                @SerializedName("Listings")
                public List<Listings> listings;

                /**
                 * A listing holds its current price and, through SavingBasis, the price the
                 * savings are measured against.
                 */
                public static class Listings {
                    @SerializedName("Id")
                    public String id;
                    @SerializedName("Price")
                    public Price price;
                    @SerializedName("ViolatesMAP")
                    public Boolean violatesMAP;
                    @SerializedName("SavingBasis")
                    public SavingBasis savingBasis;

                    /**
                     * Primitive amounts read 0 when absent, so a missing amount looks the same as
                     * a zero amount.
                     */
                    public static class Price {
                        @SerializedName("Amount")
                        public float amount;
                        @SerializedName("Currency")
                        public String currency;
                        @SerializedName("DisplayAmount")
                        public String displayAmount;
                        @SerializedName("Savings")
                        public Savings savings;

                        public static class Savings {
                            @SerializedName("Amount")
                            public float amount;
                            @SerializedName("Currency")
                            public String currency;
                            @SerializedName("DisplayAmount")
                            public String displayAmount;
                            /**
                             * HasSaving counts a saving only when this value is above 0.
                             */
                            @SerializedName("Percentage")
                            public int percentage;

                        }

                    }

                    /**
                     * GetOriginPrice reads displayAmount from this object.
                     */
                    public static class SavingBasis {
                        @SerializedName("Amount")
                        public float amount;
                        @SerializedName("Currency")
                        public String currency;
                        @SerializedName("DisplayAmount")
                        public String displayAmount;
                        @SerializedName("PriceType")
                        public String priceType;

                    }

                }
            }

            public static class BrowseNodeInfo {
                @SerializedName("BrowseNodes")
                public List<BrowseNodes> browseNodes;

                /**
                 * isRoot is a boxed Boolean, so an absent key gives null rather than false.
                 */
                public static class BrowseNodes {
                    @SerializedName("ContextFreeName")
                    public String contextFreeName;
                    @SerializedName("DisplayName")
                    public String displayName;
                    @SerializedName("Id")
                    public String id;
                    @SerializedName("IsRoot")
                    public Boolean isRoot;
                }
            }

            /**
             * Gets the display price of the first listing. Any missing step, from offers through
             * to an empty displayAmount, yields "".
             */
            public String GetCurrentPrice() {
                if (offers == null)
                    return "";

                // CollectionUtils.isEmpty covers both a null list and an empty one.
                if (CollectionUtils.isEmpty(offers.listings))
                    return "";

                Offers.Listings l = offers.listings.get(0);
                if (null == l || null == l.price)
                    return "";

                String price = l.price.displayAmount;
                if (TextUtils.isEmpty(price))
                    return "";

                // Text from the first "(" onward is cut off and nothing is trimmed, so "$19.99
                // ($0.50 / Count)" becomes "$19.99 " with its trailing space.
                if (price.contains("("))
                    return price.substring(0, price.indexOf("("));
                return price;
            }

            /**
             * Same walk as GetCurrentPrice, but the value comes from savingBasis. It also requires
             * price to be non-null, even though price is never read here.
             */
            public String GetOriginPrice() {
                if (offers == null)
                    return "";

                if (CollectionUtils.isEmpty(offers.listings))
                    return "";

                Offers.Listings l = offers.listings.get(0);
                if (null == l || null == l.price || null == l.savingBasis)
                    return "";

                String originPrice = l.savingBasis.displayAmount;
                if (TextUtils.isEmpty(originPrice))
                    return "";

                // Applies the same cut at "(" as GetCurrentPrice, again without trimming.
                if (originPrice.contains("("))
                    return originPrice.substring(0, originPrice.indexOf("("));
                return originPrice;
            }

            /**
             * Returns the first listing's savings percentage. A value of 0 can mean either no
             * savings data or a real zero.
             */
            public int GetSavingPercent() {
                if (offers == null)
                    return 0;

                if (CollectionUtils.isEmpty(offers.listings))
                    return 0;

                Offers.Listings l = offers.listings.get(0);
                if (null == l || null == l.price)
                    return 0;

                Offers.Listings.Price.Savings s = l.price.savings;
                if (s == null) {
                    return 0;
                } else {
                    return s.percentage;
                }
            }

            /**
             * True only when the first listing has a positive savings percentage and a
             * SavingBasis. Even then GetOriginPrice can return "" if the SavingBasis displayAmount
             * is empty.
             */
            public boolean HasSaving() {
                if (offers == null)
                    return false;

                if (CollectionUtils.isEmpty(offers.listings))
                    return false;

                Offers.Listings l = offers.listings.get(0);
                if (null == l)
                    return false;

                if (l.price != null && l.price.savings != null && l.price.savings.percentage > 0 && l.savingBasis != null)
                    return true;

                return false;
            }

            /**
             * Returns the primary large image URL only when every level is present and the URL is
             * non-empty.
             */
            public String GetImageUrl() {
                if (images == null)
                    return "";

                if (images.primary != null && images.primary.large != null && !TextUtils.isEmpty(images.primary.large.url)) {
                    return images.primary.large.url;
                }
                return "";
            }

            /**
             * Passes title.displayValue on without an emptiness check, so a null or empty value
             * comes back as it is.
             */
            public String GetGoodsName() {
                if (null != itemInfo && null != itemInfo.title)
                    return itemInfo.title.displayValue;
                return "";
            }

            /**
             * Checks each level in turn and returns "" at the first null or empty one; otherwise
             * it returns the product group display value.
             */
            public String GetCurrentGroup() {
                if (itemInfo == null)
                    return "";

                if (itemInfo.classifications == null)
                    return "";

                if (itemInfo.classifications.productGroup == null)
                    return "";

                if (TextUtils.isEmpty(itemInfo.classifications.productGroup.displayValue))
                    return "";
                return itemInfo.classifications.productGroup.displayValue;
            }
        }
    }

    /**
     * Returns 0 when there is no search result or no count; otherwise it unboxes totalResultCount.
     */
    public int GetTotalCount() {
        if (null == searchResult || null == searchResult.totalResultCount)
            return 0;
        return searchResult.totalResultCount;
    }
}
