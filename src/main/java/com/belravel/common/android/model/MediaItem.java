/*
 * MediaItem holds one content entry, such as a news story, video, audio clip, gallery, blog post,
 * ad or card, mostly read from an XML Node by the Node constructor. That constructor maps child
 * elements and attributes to public fields. It turns single-letter codes into the nested enums and
 * parses the timestamp into display strings. For TURNER videos it puts the configured location
 * into the URL. The other constructors fill only a few fields for ads, recaps, cards and simple
 * lookups. Items are equal by id and sort newest first by parsed date.
 */
package com.belravel.common.android.model;

import android.text.TextUtils;

import com.belravel.common.android.ads.AdData;
import com.belravel.common.android.ads.AdsData;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * A MediaItem is simply a {@link Type} and a resource ID (url or otherwise)
 */
public class MediaItem implements Serializable, Comparable<MediaItem>, ShareData, CardData.CardDataProvider {

    private static final long serialVersionUID = 1L;

    private static final String ATTR_TYPE = "Type";
    private static final String NODE_ID = "Id";
    private static final String NODE_URL = "MediaUrl";
    private static final String NODE_DESCR = "Description";
    private static final String NODE_DESCR_HTML = "DescriptionHTML";
    private static final String NODE_TAXONOMY = "Taxonomy";
    private static final String NODE_TAXONOMY_TAGS = "Tags";

    public static final String LAT_SLUG = "?LAT?";
    public static final String LONG_SLUG = "?LNG?";

    /**
     * Pattern for date_string: month abbreviation, day, then 12-hour time with an AM/PM marker,
     * always formatted with Locale.US. It is public and mutable and is read only while a Node is
     * being parsed, so changing it affects only items built afterwards.
     */
    public static String DATE_STRING_FORMAT = "MMM d, h:mm a";

    public enum Type {
        /**
         * The five content kinds each own one bit (1, 2, 4, 8, 16), so a combined code can OR them
         * together. MULTIPLE and CARD start at 0 and own no bit.
         */
        NEWS(1 << 0), VIDEO(1 << 1), AUDIO(1 << 2), PHOTOS(1 << 3),
        BLOG(1 << 4), MULTIPLE(0), CARD(0);

        /**
         * Not final: setMask changes it. Because each enum constant is a single shared instance,
         * whatever mask is set on MULTIPLE is seen by every item holding MULTIPLE.
         */
        private int bitmask;

        Type(int initialMask) {
            bitmask = initialMask;
        }

        public void setMask(int mask) {
            bitmask = mask;
        }

        public int getBitmask() {
            return bitmask;
        }

        /**
         * Holds the raw multi-letter code last given to fromString. Only MULTIPLE gets it set
         * here, and toChar reads it back.
         */
        private String types;

        public void setTypes(String typesString) {
            types = typesString;
        }

        public String getTypes() {
            return types;
        }

        /**
         * Returns a Type for a given single-character
         *
         * String code (N, V, A, G, B)
         */
        public static Type fromString(String s) {

            // A code longer than one letter is split into letters, and each letter is resolved by
            // a recursive call that always takes the single-letter switch below. For example, "VA"
            // gives VIDEO 2 | AUDIO 4 = mask 6. An unknown letter counts as NEWS, bit 1. The
            // result is always the shared MULTIPLE constant, now carrying this call's mask and
            // code. A null s throws NullPointerException here.
            if (s.length() > 1) {

                int mask = 0;

                for(int i =0; i<s.length(); i++) {
                    mask |= fromString(String.valueOf(s.charAt(i))).getBitmask();
                }

                Type ret = Type.MULTIPLE;
                ret.setTypes(s);
                ret.setMask(mask);

                return ret;
            }

            // Empty strings and unknown single letters fall through to NEWS, as does "N".
            switch (s) {
                case "V":
                    return VIDEO;
                case "A":
                    return AUDIO;
                case "G":
                    return PHOTOS;
                case "B":
                    return BLOG;
                case "N":
                    return NEWS;
                default:
                    return NEWS;
            }
        }

        /**
         * MULTIPLE, CARD and NEWS all reach the final return and read as "News Article".
         */
        public static String toReadableType(Type type) {

            switch (type) {
                case VIDEO:
                    return "Video";
                case AUDIO:
                    return "Audio";
                case PHOTOS:
                    return "Photo Gallery";
                case BLOG:
                    return "Blog Entry";
            }

            return "News Article";
        }


        public static String toCardLabel(Type type) {

            switch (type) {
                case VIDEO:
                    return "VIDEO";
                case AUDIO:
                    return "AUDIO";
                case PHOTOS:
                    return "GALLERY";
                case BLOG:
                    return "BLOG";
            }

            // Checked after the switch because the switch has no MULTIPLE case. NEWS and CARD then
            // both label as "NEWS".
            if(type == MULTIPLE) {
                return "MEDIA";
            }

            return "NEWS";
        }

        public static Type fromAdType(AdData.Type type) {

            // Every ad type maps to VIDEO except AUDIO. YOUTUBE and any type not listed also
            // become VIDEO.
            switch (type) {
                case VIDEO:
                    return Type.VIDEO;
                case AUDIO:
                    return Type.AUDIO;
                case YOUTUBE:
                    return Type.VIDEO;
            }

            return Type.VIDEO;
        }

        public static char toChar(Type type)
        {
            switch (type) {
                case VIDEO: return 'V';
                case AUDIO: return 'A';
                case PHOTOS: return 'G';
                case BLOG: return 'B';
                // A combined type reports the first letter of its stored code, so "VA" gives 'V'.
                // With no stored code it reports 'N'.
                case MULTIPLE: return (TextUtils.isEmpty(type.getTypes()) ? 'N' : type.getTypes().charAt(0));
                default: return 'N';
            }
        }
    }

    public enum ThumbnailType {
        SMALL, LARGE;

        public static ThumbnailType fromString(String s) {
            // Only the exact code "S" means SMALL, and anything else is LARGE. A null s throws
            // NullPointerException.
            if (s.equals("S")) {
                return SMALL;
            }
            return LARGE;
        }
    }

    public enum Subtype {
        NATIVE, WEBSITE, YCURL;

        public static Subtype fromString(String s) {

            // Unknown codes default to NATIVE. Switching on a null string throws
            // NullPointerException.
            switch (s) {
                case "N":
                    return NATIVE;
                case "W":
                    return WEBSITE;
                case "Y":
                    return YCURL;
            }

            return NATIVE;
        }
    }

    public enum VideoType {
        NATIVE, YOUTUBE, TURNER, OOYALA, FACEBOOK;

        public static VideoType fromString(String s) {

            // Unknown or empty codes give NATIVE.
            switch (s) {
                case "Y":
                    return VideoType.YOUTUBE;
                case "T":
                    return VideoType.TURNER;
                case "O":
                    return OOYALA;
                case "F":
                    return FACEBOOK;
            }

            return VideoType.NATIVE;
        }

    }

    /**
     * Left null by the url, id-and-title and card constructors. The recap, id-and-type and ad
     * constructors set an empty Node instead.
     */
    public Node node = null;

    public String id;
    public Date dateObject;
    public String timestamp;
    public String time_formatted;
    public String date_formatted;
    public String date_string;
    public Type type;
    public String title;
    public String description;
    public String descriptionHtml;

    public String url;

    public String thumbUrl;
    /**
     * Filled from the same FullImageUrl element as fullImageUrl. This field is always assigned,
     * while fullImageUrl is assigned only when that element exists.
     */
    public String featureImageUrl; // larger image URL
    public String fullImageUrl;
    public ThumbnailType thumbnailType;

    public String imageURL;
    public String mimeType;
    public String nextMediaItemId;
    public String prevMediaItemId;
    public MediaItem nextItem;
    public MediaItem prevItem;

    public String date;
    public String sponsorUrl;
    public boolean inMarketAd;
    public boolean exclusive;
    public boolean shouldRestrictSize;

    public long durationMillis;

    public ArrayList<String> taxonomyTags;
    public String CMSId;
    public String adobeAnalyticsId;

    public HashMap<String, LinkedList<String>> filterItems;
    public String publisher;
    public List<String> tagList;
    public String groupId;

    public boolean isMediaListHeader;
    public boolean hasHeaderAction;
    public boolean typeNoMedia;

    public boolean isMediaAutoplayItem;
    public boolean isMediaQueued;
    public boolean isPlayingNext;

    public boolean showingSponsor;

    public AdsData.Ad ad;
    public boolean isInlineAd;

    public String ad_channel;
    public String ad_tag_url;

    public SocialShareData social;
    public String socialUrl;
    public String author;

    /**
     * Starts as a CardData over an empty Node, so getCardData returns a non-null object even when
     * no CardData element was parsed.
     */
    private CardData cardData = new CardData(new Node());
    private String cardXML;

    public Subtype subtype;
    public boolean live_event;
    public boolean live_now;
    public boolean is_feature;
    public VideoType video_type;
    public String video_id;
    public String contentId;
    public String subscribeUrl;
    public Alert alertData;

    /**
     * Path of the parent page this item was launched from
     */
    public String sourceListPath;

    /**
     * Items built from only a URL get a share block with sharing turned off. Their id, type and
     * node stay null.
     */
    public MediaItem(String url) {
        this.url = url;
        social = new SocialShareData(new Node());
        social.isShareable = false;
    }

    /**
     * Constructor for a {@link VideoRecap}
     */
    public MediaItem(VideoRecap recap) {
        url = recap.video_url;
        id = recap.id;
        type = Type.VIDEO;

        social = new SocialShareData(new Node());
        social.isShareable = false;
        node = new Node();
    }

    public MediaItem(String id, Type type) {
        this.id = id;
        this.type = type;

        social = new SocialShareData(new Node());
        social.isShareable = false;
        node = new Node();
    }

    public MediaItem(String id, String title) {
        this.id = id;
        this.title = title;

        social = new SocialShareData(new Node());
        social.isShareable = false;
    }

    /**
     * Constructor for Card data
     */
    public MediaItem(Type cardType, String data) {

        type = cardType;

        // For CARD the data string is kept as cardXML. For any other type it becomes the URL.
        if (cardType.equals(Type.CARD)) {
            this.cardXML = data;
        } else {
            url = data;
        }

        social = new SocialShareData(new Node());
        social.isShareable = false;
    }

    /**
     * The type comes from the ad's type code, so every ad item is VIDEO or AUDIO. This constructor
     * and the next one leave social null, so getSocial returns null for them.
     */
    public MediaItem(AdsData.Ad ad) {
        this.title = ad.title;
        this.url = ad.clickthrough_url;
        this.id = ad.id;
        this.type = Type.fromAdType(AdData.Type.fromString(ad.type));
        this.node = new Node("");
    }

    public MediaItem(AdsData.Ad ad, boolean isInline) {
        this.ad = ad;
        this.isInlineAd = isInline;
        this.node = new Node("");
    }

    public MediaItem(Node node) {
        this.node = node;

        // Type codes may hold several letters, which yields MULTIPLE with a combined mask.
        this.type = Type.fromString(node.getAttributeWithName(ATTR_TYPE));
        this.subtype = Subtype.fromString(node.getAttributeWithName("Subtype"));

        filterItems = new HashMap<>();
        taxonomyTags = new ArrayList<>();

        this.id = node.getTextForChild(NODE_ID);
        if(TextUtils.isEmpty(this.id))
        {
            this.id = node.getTextForChild("ID");      // If Id is empty, try once again with ID
        }

        this.url = node.getTextForChild(NODE_URL);

        // The InMarketOnly flag is read only from inside a SponsorTag element. Without that
        // element inMarketAd stays false.
        if (node.hasChildWithName("SponsorTag")) {
            Node n = node.getChildWithName("SponsorTag");
            this.sponsorUrl = n.getTextForChild("Url");
            this.inMarketAd = n.getBooleanAttributeWithName("InMarketOnly");
        }

        this.date = node.getTextForChild("Date");

        this.title = node.getTextForChild("Title");
        this.thumbUrl = node.getTextForChild("ImageUrl");
        this.mimeType = node.getTextForChild("MIMEType");
        this.imageURL = node.getTextForChild("ImageURL");
        this.featureImageUrl = node.getTextForChild("FullImageUrl");

        this.subscribeUrl = node.getTextForChild("SubscribeUrl");

        this.nextMediaItemId = node.getTextForChild("NextId");
        this.prevMediaItemId = node.getTextForChild("PreviousId");

        this.author = node.getTextForChild("Author");
        this.durationMillis = node.getLongChildWithName("Duration", 0);

        this.socialUrl = node.getTextForChild("SocialUrl");
        this.social = new SocialShareData(node.getChildWithName("Social"));
        // Sharing is turned off only when the Social element is absent. When it is present,
        // SocialShareData decides shareability itself.
        if (!node.hasChildWithName("Social")) {
            this.social.isShareable = false;
        }

        // Without its own share URL, the item's media URL is used for sharing, unless the NBA
        // feature flag is on.
        if (TextUtils.isEmpty(this.social.url) && !BaseConfig.isNBAFeature()) {
            this.social.url = this.url;
        }

        this.description = node.getTextForChild(NODE_DESCR);
        this.descriptionHtml = node.getTextForChild(NODE_DESCR_HTML);

        this.exclusive = node.getBooleanChildWithName("Exclusive");
        // Only the exact text "7" turns size restriction on.
        this.shouldRestrictSize = "7".equals(node.getTextForChild("RestrictSize"));

        if (node.hasChildWithName("ThumbnailType")) {
            this.thumbnailType = ThumbnailType.fromString(node.getTextForChild("ThumbnailType"));
        }

        timestamp = node.getTextForChild("Timestamp");

        try {

            // When the timestamp does not parse, dateObject and date_string stay null,
            // time_formatted becomes empty and date_formatted falls back to the raw Date text. A
            // null dateObject also changes sort order in compareTo.
            this.dateObject = DateFormatter.parseIso8601(timestamp);
            this.time_formatted = DateFormatter.formatTime(dateObject, false);

            this.date_formatted = DateFormatter.formatNumericDate(dateObject);
            this.date_string = DateFormatter.formatDate(dateObject, new SimpleDateFormat(DATE_STRING_FORMAT, Locale.US));
        } catch (ParseException e) {
            this.time_formatted = "";
            this.date_formatted = date;
        }

        this.live_event = node.getBooleanChildWithName("LiveEvent");
        this.live_now = node.getBooleanChildWithName("LiveNow");
        this.is_feature = node.getBooleanAttributeWithName("Featured");
        Node videoNode = node.getChildWithName("Video");
        this.video_type = VideoType.fromString(videoNode.getAttributeWithName(ATTR_TYPE));

        if (node.hasChildWithName("FullImageUrl")) {
            this.fullImageUrl = node.getTextForChild("FullImageUrl");
        }
        this.video_id = videoNode.getAttributeWithName(NODE_ID);

        // TURNER URLs carry LAT_SLUG and LONG_SLUG placeholders. Each placeholder is replaced by
        // the configured best-known coordinate at the moment of parsing, so a later location
        // change does not update items that already exist.
        if (this.video_type == VideoType.TURNER) {

            String lat_string = formatLocationValue(BaseConfig.BEST_LAT);
            String lng_string = formatLocationValue(BaseConfig.BEST_LONG);

            // Substitute the location placeholders in the CMS-provided URL
            this.url = this.url.replace(LAT_SLUG, lat_string);
            this.url = this.url.replace(LONG_SLUG, lng_string);

            this.contentId = node.getTextForChild("ContentId");
        }

        if (node.hasChildWithName("Tags")) {

            this.tagList = new ArrayList<>();
            // Each tag is filed under its Filter attribute and also appended to the flat tagList
            // in document order. Tags sharing a filter append to the same LinkedList, and
            // duplicate texts are kept. Without a Tags element, tagList stays null while
            // filterItems stays an empty map.
            for (Node tag : node.getChildWithName("Tags").getChildrenWithName("Tag")) {

                if (!filterItems.containsKey(tag.getAttributeWithName("Filter"))) {
                    filterItems.put(tag.getAttributeWithName("Filter"), new LinkedList<String>());
                }

                filterItems.get(tag.getAttributeWithName("Filter")).add(tag.text);
                tagList.add(tag.text);
            }
        }

        Node adBlock = node.getChildWithName("Ads");
        Node preroll = adBlock.getChildWithName("Preroll");

        this.ad_channel = preroll.getTextForChild("Channel");
        this.ad_tag_url = preroll.getTextForChild("AdTagURL");

        if (node.hasChildWithName("Group")) {
            this.groupId = node.getTextForChild("Group");
        }

        this.CMSId = node.getTextForChild("Guid");
        Node taxonomyTagsNode = node.getChildWithName(NODE_TAXONOMY).getChildWithName(NODE_TAXONOMY_TAGS);

        // Every child of Taxonomy/Tags is taken, whatever its element name. An absent or empty
        // node leaves taxonomyTags empty rather than null.
        if (taxonomyTagsNode != null && taxonomyTagsNode.hasChildren()) {

            for (Node tag : taxonomyTagsNode.getAllChildren()) {
                taxonomyTags.add(tag.text);
            }
        }

        this.adobeAnalyticsId = node.getTextForChild("AdobeAnalyticsId");
        if(!TextUtils.isEmpty(adobeAnalyticsId)) {
            // This concatenation calls subtype.toString(), which relies on subtype having been set
            // earlier in this constructor.
            DLog.v("ADOBEANALYTICS@", "Present for type:" + type.toString() + ",subtype:" + subtype.toString() + ",id:" + this.id);
        }

        this.publisher = node.getTextForChild("Publisher");
        this.cardData = new CardData(node.getChildWithName("CardData"));

        // Alert marks itself present only when a Label is given. Colors alone do not make it
        // present.
        this.alertData = new Alert(node.getChildWithName("Alert"));
        this.sourceListPath = node.getTextForChild("ListPath");
    }

    /**
     * Ordering uses dates only, while equals uses ids, so two different items with the same date
     * compare as 0.
     */
    @Override
    public int compareTo(MediaItem other) {

        // Items without a parsed date sort ahead of dated ones, and equal to each other.
        if (dateObject == null || other.dateObject == null) {
            return dateObject == other.dateObject ? 0 : dateObject == null ? -1 : 1;
        }

        // Compares other against this, so a later dateObject sorts ahead of an earlier one, newest
        // first.
        return other.dateObject.compareTo(dateObject);
    }

    /**
     * Forces '.' as the decimal separator whatever the device locale, and keeps at most four
     * fraction digits. For example, 40.712776 becomes "40.7128", and -74.0059 stays "-74.0059".
     */
    private static String formatLocationValue(double value) {

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#.####", symbols);

        return format.format(value);

    }

    @Override
    public String getImageUrl() {
        return thumbUrl;
    }

    @Override
    public SocialShareData getSocial() {
        return social;
    }

    @Override
    public String getHeadline() {
        return title;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public CardData getCardData() {
        return cardData;
    }

    /**
     * Set only through the setters below. None of the constructors assign these fields.
     */
    private String mResourceMajor;
    private String mResourceMinor;

    public String getResourceMajor() {
        return mResourceMajor;
    }

    public void setResourceMajor(String resourceMajor) {
        mResourceMajor = resourceMajor;
    }

    public String getResourceMinor() {
        return mResourceMinor;
    }

    public void setResourceMinor(String resourceMinor) {
        mResourceMinor = resourceMinor;
    }

    /**
     * Identity is the id alone, so two items with the same id are equal even if every other field
     * differs. Two items with null ids are also equal. Subclass instances pass the instanceof
     * check and can equal a plain MediaItem.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false;
        } else if (!(obj instanceof MediaItem)) {
            return false;
        } else {

            String otherId = ((MediaItem) obj).id;

            if (otherId == null) {
                return this.id == null;
            }

            return otherId.equals(this.id);
        }
    }

    @Override
    public int hashCode() {

        // Items with null ids are equal, so they share one hash code.
        if (id != null) {
            return id.hashCode();
        } else {
            return 0;
        }
    }

    /**
     * A non-static inner class, so each Alert keeps a reference to its enclosing MediaItem, and
     * serializing an Alert also serializes that item.
     */
    public class Alert implements Serializable {

        private static final long serialVersionUID = 3314210707714915336L;

        private String bgColor;
        private String textColor;
        private String label;
        public boolean isPresent;

        Alert(Node alertXML)
        {
            this.bgColor = alertXML.getTextForChild("BackgroundColor");
            this.textColor = alertXML.getTextForChild("TextColor");
            this.label = alertXML.getTextForChild("Label");

            if (!TextUtils.isEmpty(label)) {
                isPresent = true;
            }
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * Converts a duration in milliseconds into a formatted string for duration
     * display (e.g. 2:05)
     *
     * @return formattedTime
     */

    public String getFormattedMediaDuration() {
        // Minutes are whole minutes with no hour part, and leftover milliseconds are dropped. For
        // example, 3723000 ms gives 62 minutes and 3 seconds, so "62:03". 59999 ms gives "0:59".
        // The default duration of 0 gives "0:00".
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMillis);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMillis - minutes * 60 * 1000);

        // Pads single-digit seconds to two places, so 5 seconds renders as ":05" and not ":5".
        if (seconds < 10) {
            return "" + minutes + ":0" + seconds;
        }

        return "" + minutes + ":" + seconds;
    }
}
