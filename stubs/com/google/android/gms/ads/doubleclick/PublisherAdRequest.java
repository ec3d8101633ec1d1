// Stand-in for Play Services ads' PublisherAdRequest (not served by the registry): holds what the
// builder was given.
package com.google.android.gms.ads.doubleclick;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Only holds what the builder was given, for the getters and the view stub, and sends nothing to
 * an ad server.
 */
public class PublisherAdRequest {
    private final Location location;
    private final Bundle customTargeting;
    private final Set<String> keywords;
    private final Date birthday;
    private final String contentUrl;
    private final int gender;
    private final String publisherProvidedId;
    private final Map<Class<?>, Bundle> customEventExtras;

    private PublisherAdRequest(Builder builder) {
        location = builder.location;
        customTargeting = new Bundle(builder.customTargeting);
        keywords = new LinkedHashSet<>(builder.keywords);
        birthday = builder.birthday;
        contentUrl = builder.contentUrl;
        gender = builder.gender;
        publisherProvidedId = builder.publisherProvidedId;
        customEventExtras = new HashMap<>(builder.customEventExtras);
    }

    public Location getLocation() {
        return location;
    }

    public Bundle getCustomTargeting() {
        return customTargeting;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Date getBirthday() {
        return birthday;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    /** The custom event classes the request carries extras for, with those extras. */
    Map<Class<?>, Bundle> getCustomEventExtras() {
        // Package-private so the view stub can read every class's extras at once, whereas the
        // library hands out one class's extras through getCustomEventExtrasBundle.
        return customEventExtras;
    }

    public static class Builder {
        private Location location;
        private final Bundle customTargeting = new Bundle();
        private final Set<String> keywords = new LinkedHashSet<>();
        private Date birthday;
        private String contentUrl;
        private int gender;
        private String publisherProvidedId;
        private final Map<Class<?>, Bundle> customEventExtras = new HashMap<>();

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.putString(key, value);
            return this;
        }

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.putStringArrayList(key, new ArrayList<>(values));
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setBirthday(Date birthday) {
            this.birthday = birthday;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setPublisherProvidedId(String publisherProvidedId) {
            this.publisherProvidedId = publisherProvidedId;
            return this;
        }

        public Builder addCustomEventExtrasBundle(Class<?> customEvent, Bundle extras) {
            customEventExtras.put(customEvent, extras);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(this);
        }
    }
}
