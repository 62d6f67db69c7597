/*
 * Wraps Android's LocationManager in static methods: init stores the Context and creates the
 * shared maps, after which callers can read cached fixes or request a fresh one. A cached read
 * asks every provider for its last known Location, filters by age and accuracy, and returns a
 * network or GPS entry or null. A fresh read registers a per-record one-shot BroadcastReceiver and
 * hands LocationManager a matching PendingIntent. Both stay in maps keyed by the record id until
 * the broadcast arrives or cancelSingleFixRequest removes them; each delivered fix goes through
 * OneShotLocationListener to YinzGeoDispatcher.
 */
package com.belravel.common.android.location;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.util.DLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Class to support BelraVel applications simple access Location data
 */
public class YinzLocationManager {

    /* State
     ******************************/
    public enum Provider {
        /**
         * Both methods that turn a Provider into a provider name pick GPS only for GPS, so
         * NETWORK_AND_GPS behaves like NETWORK there.
         */
        NETWORK,
        GPS,
        NETWORK_AND_GPS
    }

    /**
     * Prefix of every per-request broadcast action; updateSingleFix appends the provider and the
     * record id after '|' separators.
     */
    protected static String SINGLE_LOCATION_UPDATE_ACTION = "com.belravel.SINGLE_LOCATION_UPDATE_ACTION";

    /**
     * Set by init and used for receiver registration, PendingIntent creation and the lazy
     * LocationManager lookup, so the location methods need init to have run first.
     */
    private static Context context;

    private static Handler mainHandler;

    private static LocationManager locationManager;

    private static HashMap<String, PendingIntent> pendingIntents;

    private static HashMap<String, OneShotBroadcastRetriever> pendingReceivers;

    private static ArrayList<GeoFixRecord> pendingRecords;

    public static final boolean NEW_4G_VENUE_DEBUG = false;

    public static final int ACCURACY_MAX_VALUE = 100000000;

    /**
     * Read by the accuracy and age helpers below, each of which treats null as having no fix.
     */
    private static Location currentBestLocation;

    /**
     * Pairs a fix request with its dispatch listener and a fresh random UUID; that id keys both
     * pending maps and ends the broadcast action, keeping simultaneous requests apart.
     */
    public static class GeoFixRecord
    {
        public GeoFixRecord(GeoFixRequest request, GeoPositionFixDispatchListener listener)
        {
            this.id = UUID.randomUUID().toString();
            this.request = request;
            this.listener = listener;
        }

        public String id = "";

        public GeoFixRequest request;

        public GeoPositionFixDispatchListener listener;
    }

    /* Init
     ******************************/
    public static void init(Context context) {
        YinzLocationManager.context = context;
        mainHandler = new Handler(context.getApplicationContext().getMainLooper());
        locationManager = (LocationManager)YinzLocationManager.context.getSystemService(Context.LOCATION_SERVICE);
        pendingRecords = new ArrayList<GeoFixRecord>();
        pendingReceivers = new HashMap<String,OneShotBroadcastRetriever>();
        pendingIntents = new HashMap<String,PendingIntent>();
    }

    /* Specific Methods
     ******************************/
    public static Location getRoughLastKnownLocation()
    {
        // Scans every provider's cached fix and keeps those with a positive timestamp and accuracy
        // under 5000 m; of these only the network fix, or failing that the GPS fix, is returned,
        // so a usable fix from any other provider still yields null.
        List<String> allProviders = locationManager.getAllProviders();
        ArrayList<Location> locationsList = new ArrayList<Location>();
        HashMap<String, Location> locationsMap = new HashMap<String, Location>();
        ArrayList<Location> alternativeLocationsList = new ArrayList<Location>();
        HashMap<String, Location> alternativeLocationsMap = new HashMap<String, Location>();
        for (String provider : allProviders) {
            Location location = null;
            // getLastKnownLocation throws SecurityException without location permission; catching
            // it per provider lets the scan go on to the next one.
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                DLog.v("SecurityException calling getLastKnownLocation");
                location = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (location != null) {
                long time = location.getTime();
                DLog.v("GeoCheck","System-cached location from "+provider+": "+location.getLatitude()+", "+location.getLongitude()+"("+location.getAccuracy()+") Expired: "+(time <= 0));
                float accuracy = location.getAccuracy();
                // Example: a fix with time 1 and accuracy 40 is accepted; one with accuracy 6000,
                // or with time 0, goes to the alternative collections instead.
                if (time > 0 && accuracy < 5000) {
                    locationsList.add(location);
                    locationsMap.put(provider, location);
                }
                else {
                    alternativeLocationsList.add(location);
                    alternativeLocationsMap.put(provider, location);
                }
            }
        }

        Location network = locationsMap.get("network");
        if (network != null)
            return network;
        else {
            Location gps = locationsMap.get("gps");
            if (gps != null)
                return gps;
            else {
                return null;
            }

        }
    }

    /**
     * Same scan as getRoughLastKnownLocation, but the age limit and accuracy bound come from
     * record.request.params and only the preferred provider's fix can be returned.
     */
    public static Location getLastKnownLocationForProvider(GeoFixRecord record)
    {
        Location lastKnown = null;
        String preferred_provider = record.request.provider == Provider.GPS ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        DLog.v("GeoCheck", "------------ YinzLocationManager " + "(Last Known Provider Fix Request - ["+preferred_provider+"]) "+"----------------------");

        //Get the last known location from all providers
        long currentTimeInMillis = System.currentTimeMillis();
        // Oldest acceptable fix time: with the default max_age_of_fix of 900000 ms and now at
        // 1,000,000,000, time_age is 999,100,000 and any fix stamped at or before it counts as
        // expired.
        long time_age = currentTimeInMillis - record.request.params.max_age_of_fix;
        List<String> allProviders = locationManager.getAllProviders();
        ArrayList<Location> locationsList = new ArrayList<Location>();
        HashMap<String, Location> locationsMap = new HashMap<String, Location>();
        ArrayList<Location> alternativeLocationsList = new ArrayList<Location>();
        HashMap<String, Location> alternativeLocationsMap = new HashMap<String, Location>();

        for (String provider : allProviders) {
            Location location = null;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                DLog.v("SecurityException calling getLastKnownLocation");
                location = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (location != null) {
                boolean isExpired = location.getTime() <= time_age;
                DLog.v("GeoCheck","System-cached location from "+provider+": "+location.getLatitude()+", "+location.getLongitude()+"("+location.getAccuracy()+") Expired: "+isExpired);
                float accuracy = location.getAccuracy();
                // Accuracy must be strictly below min_accuracy; with the default 200, a fix of
                // 199.9 m passes and one of exactly 200 m does not.
                if (!isExpired && accuracy < record.request.params.min_accuracy) {
                    locationsList.add(location);
                    locationsMap.put(provider, location);
                }
                else {
                    alternativeLocationsList.add(location);
                    alternativeLocationsMap.put(provider, location);
                }
            }
        }

        //Get the most suitable provider for the fix request from here
        lastKnown = locationsMap.get(preferred_provider);
        // Null means the preferred provider had no cached fix, or its fix was expired or too
        // coarse; fixes from other providers are not returned.
        if (lastKnown != null)
            return lastKnown;
        else {
            return null;
        }
    }

    /**
     * Actively request a single location fix for the supplied GeoFixRecord. The result is delivered through a
     * one-shot broadcast receiver that forwards it to the geo dispatcher.
     * @param record
     */
    public static void updateSingleFix(GeoFixRecord record)
    {
        // A null record is logged and dropped before any receiver or PendingIntent is created.
        if (record == null)
        {
            DLog.v("GeoCheck", "updateSingleFix(): Record is NULL! CANNOT update fix!");
            // Ignore it!
            return;
        }

        String provider = record.request.provider == Provider.GPS ? "gps" : "network";

        // Example: provider network and id abc gives SINGLE_LOCATION_UPDATE_ACTION +
        // "|network|abc"; because the action differs per record, PendingIntent.getBroadcast with
        // request code 0 still yields a separate PendingIntent each time.
        String action = SINGLE_LOCATION_UPDATE_ACTION +"|"+provider+"|"+record.id;

        DLog.v("GeoCheck", "System-cached location IS NOT sufficient, was force required?: "+record.request.force_update+", Making new location request");

        IntentFilter filter = new IntentFilter(action);
        OneShotLocationListener listener = new OneShotLocationListener(record);
        OneShotBroadcastRetriever retriever = new OneShotBroadcastRetriever(listener);

        // The receiver is stored and registered before the update is requested, so the broadcast
        // cannot arrive with nothing listening and cancelSingleFixRequest can find it by record
        // id.
        pendingReceivers.put(record.id, retriever);
        ContextCompat.registerReceiver(context, retriever, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Intent i = new Intent(action);
        // FLAG_MUTABLE lets LocationManager attach the new fix as the KEY_LOCATION_CHANGED extra
        // that OneShotBroadcastRetriever reads; FLAG_UPDATE_CURRENT refreshes extras if an equal
        // PendingIntent already exists.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        pendingIntents.put(record.id, pendingIntent);

        try {
            locationManager.requestSingleUpdate(provider, pendingIntent);
        } catch (SecurityException e) {
            DLog.v("SecurityException calling requestSingleUpdate");
        } catch (Exception e) {
            // Failures other than a missing permission unregister the receiver and drop the
            // PendingIntent through cancelSingleFixRequest before the stack trace is printed.
            cancelSingleFixRequest(record.id);
            e.printStackTrace();
        }

    }

    /**
     * Synchronized on the class; returns true only if a receiver was still pending for recordId,
     * after unregistering it and withdrawing its PendingIntent, and false for an unknown or
     * already cancelled id, so a second call returns false.
     */
    public synchronized static boolean cancelSingleFixRequest(String recordId)
    {
        DLog.v("GeoCheck", "Got cancel request for recordId: "+recordId);
        OneShotBroadcastRetriever broadcastRetriever = pendingReceivers.get(recordId);
        if (broadcastRetriever != null)
        {
            DLog.v("GeoCheck", "Unregistering single location update receiver");
            pendingReceivers.remove(recordId);
            // The receiver unregisters itself in onReceive but stays in pendingReceivers, so
            // unregistering it again here raises IllegalArgumentException, which is logged and
            // ignored.
            try
            {
                context.unregisterReceiver(broadcastRetriever);
            }
            catch (IllegalArgumentException e)
            {
                DLog.e("Broadcast receiver not registered", e);
            }
            PendingIntent pendingIntent = pendingIntents.get(recordId);
            if (pendingIntent != null)
            {
                DLog.v("GeoCheck", "Unregistering single location update pending intent");
                pendingIntents.remove(recordId);
                try {
                    locationManager.removeUpdates(pendingIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
        else
        {
            DLog.v("GeoCheck", "Ignoring cancel request since original request is no longer pending");
            return false;
        }
    }

    /* Receiver for single location update action
     ******************************/
    protected static class OneShotBroadcastRetriever extends BroadcastReceiver {

        private OneShotLocationListener listener;

        public OneShotBroadcastRetriever(OneShotLocationListener listener)
        {
            super();
            this.listener = listener;

        }

        @Override
        public void onReceive(Context c, Intent intent) {
            // Unregistering first makes the receiver act at most once even if the broadcast were
            // sent again.
            c.unregisterReceiver(this);
            // The fix travels as the KEY_LOCATION_CHANGED extra; a broadcast without it skips the
            // dispatch but still releases the PendingIntent below.
            Location location = (Location)intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
            if (this.listener != null && location != null)
            {
                this.listener.onLocationChanged(location);
            }

            // Removing the entry and calling removeUpdates ends the single-update request, so
            // LocationManager drops its reference to this PendingIntent.
            PendingIntent pendingIntent = pendingIntents.get(this.listener.record.id);
            if (pendingIntent != null)
            {
                pendingIntents.remove(this.listener.record.id);
                locationManager.removeUpdates(pendingIntent);
            }
        }
    }

    /* Listener for single location updates
     ******************************/
    protected static class OneShotLocationListener implements LocationListener {

        private GeoFixRecord record;

        public OneShotLocationListener(GeoFixRecord record)
        {
            this.record = record;
        }

        /**
         * OneShotBroadcastRetriever calls this only with a non-null Location; the fix is forwarded
         * with the stored record to the dispatcher singleton.
         */
        public void onLocationChanged(Location location) {
            DLog.v("GeoCheck","NEW FIX RECEIVED FOR PROVIDER: " + (location != null ? location.getProvider() : "null location"));
            YinzGeoDispatcher.getInstance().onAcceptiblePositionFix(location, this.record);
        }

        public void onProviderDisabled(String provider) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    }

    /* Client interfaces
     ******************************/
    public interface GeoPositionFixDispatchListener
    {
        public void onAcceptiblePositionFix(Location lastLocation, GeoFixRecord record);
    }

    public interface GeoPositionFixClientListener
    {
        public void onAcceptiblePositionFix(Location location, GeoFixRequest request);
    }

    /* Client API Classes
     ******************************/
    public static class Params
    {
        /**
         * Keeps all defaults: fixes up to 900000 ms (15 minutes) old, accuracy below 200, and 50
         * for acceptible_accuracy.
         */
        public Params() {}
        public Params(long max_age_of_fix, float min_accuracy, float acceptible_accuracy)
        {
            this.max_age_of_fix = max_age_of_fix;
            this.min_accuracy = min_accuracy;
            this.acceptible_accuracy = acceptible_accuracy;
        }

        public Params(long max_age_of_fix, float min_accuracy)
        {
            this.max_age_of_fix = max_age_of_fix;
            this.min_accuracy = min_accuracy;
        }

        /**
         * Milliseconds, since it is subtracted from System.currentTimeMillis; min_accuracy is
         * compared against Location.getAccuracy, which is in meters.
         */
        public long max_age_of_fix = 900000;
        public float min_accuracy = 200;
        public float acceptible_accuracy = 50;
    }

    public static class GeoFixRequest
    {
        public enum AcceptanceReason
        {
            TIMEOUT,
            ACCURATE,
            GOOD_ENOUGH
        }

        public String id = "";
        public YinzGeoDispatcher.UseType useType;
        public GeoPositionFixClientListener listener;
        public Params params;
        public Provider provider;
        /**
         * The constructor sets only id, useType, listener, params, provider, type and
         * time_of_request; timeToFix, reason, monitorPeriod, tries and force_update start at 0,
         * null or false.
         */
        public long timeToFix;
        public AcceptanceReason reason;
        public long time_of_request;
        public long monitorPeriod;
        public int tries;
        public boolean force_update;
        public YinzGeoDispatcher.FixRequestType type;

        public GeoFixRequest(YinzGeoDispatcher.UseType useType, GeoPositionFixClientListener listener, Provider provider, Params params, YinzGeoDispatcher.FixRequestType type)
        {
            this.id = UUID.randomUUID().toString();
            this.useType = useType;
            this.listener = listener;
            this.params = params;
            this.provider = provider;
            this.type = type;
            this.time_of_request = System.currentTimeMillis();
        }
    }

    /**
     * getProviders(true) lists only enabled providers, so this is false when GPS exists but is
     * switched off.
     */
    public static boolean gpsEnabled()
    {
        LocationManager locationManager = getLocationManager();
        if(locationManager == null)
            return false;

        List<String> enabledProviders = locationManager.getProviders(true);
        return enabledProviders.contains(LocationManager.GPS_PROVIDER);
    }

    public static boolean networkEnabled()
    {
        LocationManager locationManager = getLocationManager();
        if(locationManager == null)
            return false;

        List<String> enabledProviders = locationManager.getProviders(true);
        return enabledProviders.contains(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * getProviders(false) includes disabled providers, so this reports whether a GPS provider
     * exists at all, enabled or not.
     */
    public static boolean hasGps()
    {
        LocationManager locationManager = getLocationManager();
        if (locationManager == null)
            return false;

        List<String> enabledProviders = locationManager.getProviders(false);
        return enabledProviders.contains(LocationManager.GPS_PROVIDER);
    }

    public static boolean lbsEnabled()
    {
        LocationManager locationManager = getLocationManager();
        if(locationManager == null)
            return false;

        List<String> enabledProviders = locationManager.getProviders(true);
        return enabledProviders.contains(LocationManager.GPS_PROVIDER) || enabledProviders.contains(LocationManager.NETWORK_PROVIDER);
    }

    public static boolean isGpsFix(Location location)
    {
        if (location == null) {
            return false;
        }
        else
        {
            return location.getProvider().equals("gps");
        }
    }

    /**
     * Returns 10000 when no best location is held, otherwise that location's accuracy in meters.
     */
    public static float getCurrentBestLocationAccuracy() {
        Location bestLocation = YinzLocationManager.currentBestLocation;
        if (bestLocation == null) {
            return 10000;
        }
        return bestLocation.getAccuracy();
    }

    public static boolean isCurrentBestFixOlderThan(long oldAge) {
        boolean expired = true;
        Location bestLocation = YinzLocationManager.currentBestLocation;
        if (bestLocation == null) {
            return expired;
        }

        Calendar calendar = Calendar.getInstance();
        // The fix counts as expired once now is after its time plus oldAge: a fix stamped at T
        // with oldAge 60000 expires after T + 60 s; with no best location the method returns true.
        calendar.setTimeInMillis(bestLocation.getTime() + oldAge);

        if (Calendar.getInstance().after(calendar))
        {
            expired = true;
        }
        else
        {
            expired = false;
        }
        return expired;
    }

    private static Comparator<Location> time_sort = new Comparator<Location>() {
        public int compare(Location l1, Location l2) {
            return Long.compare(l1.getTime(), l2.getTime());
        }
    };

    private static Comparator<Location> accuracy_sort = new Comparator<Location>() {
        public int compare(Location l1, Location l2) {
            return Float.compare(l1.getAccuracy(), l2.getAccuracy());
        }
    };

    /**
     * Fetches the system service on first use if init did not set it; context must still have been
     * set by init.
     */
    private static LocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        return locationManager;
    }
}
