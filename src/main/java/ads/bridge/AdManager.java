/*
 * Keeps a sorted pool of cached ads and reserves them for network ad units. The ads list is
 * guarded by adsLock and the unit-to-ad map by unitsLock. assignAd and removeAd take adsLock first
 * and unitsLock inside it. Ads enter through addAd, are handed out by assignAd, and are freed by
 * releaseUnit or removeAd; removeAd also drops every unit still mapped to the removed ad. Reserve
 * and cache events are logged through message objects that recount the pool when they are read.
 */
package ads.bridge;

import io.bidmachine.AdsFormat;
import io.bidmachine.NetworkAdUnit;

import logging.Logger2;
import common.LogTag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class AdManager {
    public final LogTag logger;

    // хранилище доступных объявлений
    public final ArrayList<CachedAd> ads;
    /**
     * Held for every read or change of ads, including inside countAds, which the log messages call
     * when they are read.
     */
    public final Object adsLock = new Object();

    // присвоения юнитов
    public final WeakHashMap<NetworkAdUnit, CachedAd> adsByUnit = new WeakHashMap();
    /**
     * Guards adsByUnit. Because that map is a WeakHashMap, an entry vanishes once its
     * NetworkAdUnit key is no longer strongly reachable elsewhere. So isAssigned and the assigned
     * count can drop without releaseUnit ever being called.
     */
    public final Object unitsLock = new Object();

    public AdManager(String formatId) {
        this.logger = new LogTag(formatId + "AdManager");
        this.ads = new ArrayList<>();
    }

    /**
     * Matches formats by identity and returns 0 for an empty list.
     */
    public final int countAds(AdsFormat format) {
        int count = 0;

        synchronized (this.adsLock) {
            for (Object value : this.ads) {
                if ((((CachedAd)value)).adsFormat == format) {
                    ++count;
                }
            }
            return count;
        }

    }

    /**
     * Counts map values, not distinct ads, so an ad mapped by two units is counted twice.
     */
    public final int countAssignedAds(AdsFormat format) {
        int count = 0;

        synchronized (this.unitsLock) {
            Collection value = this.adsByUnit.values();
            Iterator iterator = value.iterator();

            while (iterator.hasNext()) {
                Object element = iterator.next();
                CachedAd ad = (CachedAd)element;
                if (ad.adsFormat == format) {
                    ++count;
                }
            }

            return count;
        }

    }

    /**
     * containsValue compares every value with equals, so the cost grows with the number of
     * reserved units.
     */
    public final boolean isAssigned(CachedAd ad) {

        synchronized (this.unitsLock) {
            boolean isAssigned = this.adsByUnit.containsValue(ad);
            return isAssigned;
        }

    }

    /**
     * Scans from the end of the sorted list and returns the last unreserved ad of the format,
     * without reserving it. assignAd scans from the start, so for an unreserved pool [A, B, C] of
     * one format this returns C while assignAd would reserve A. Returns null when no ad of the
     * format is free.
     */
    public final CachedAd findAvailableAd(AdsFormat format) {
        synchronized (this.adsLock) {
            int size = this.ads.size();

            for(int index = size - 1; index >= 0; --index) {
                CachedAd ad = (CachedAd)this.ads.get(index);
                // isAssigned takes unitsLock while adsLock is already held here.
                if (ad.adsFormat == format && !this.isAssigned(ad)) {
                    return ad;
                }
            }

            return null;
        }
    }

    public final CachedAd getAdForUnit(NetworkAdUnit unit) {
        synchronized (this.unitsLock) {
            return (CachedAd)this.adsByUnit.get(unit);
        }
    }

    /**
     * Returns the reserved ad, or null when every ad of the format is taken or none exists. If the
     * unit already maps to an ad, put replaces that mapping and no UnReserve line is logged for
     * the old ad.
     */
    public final CachedAd assignAd(NetworkAdUnit unit, AdsFormat format) {
        synchronized (this.adsLock) {
            // найти доступное объявление, начиная с начала списка
            CachedAd ad = null;
            for (CachedAd candidate : this.ads) {
                if (candidate.adsFormat == format && !this.isAssigned(candidate)) {
                    ad = candidate;
                    break;
                }
            }
            if (ad != null) {
                synchronized (this.unitsLock) {
                    // присвоить его NetworkAdUnit
                    Logger2.log(this.logger, new ReserveLogMessage(this,unit, ad,0));
                    this.adsByUnit.put(unit, ad);
                }
                return ad;
            }
            return null;
        }
    }
    /**
     * An ad already present by equals is ignored. Otherwise the ad is appended and the whole list
     * is re-sorted with the Figure(0) comparator, so that comparator decides which ad
     * findAvailableAd and assignAd pick.
     */
    public final void addAd(CachedAd ad) {
        synchronized (this.adsLock) {
            if (!this.ads.contains(ad)) {
                this.ads.add(ad);
                Collections.sort(this.ads, new Figure(0));
                Logger2.log(this.logger, new CacheLogMessage(this, ad,1));
            }
        }
    }

    /**
     * Returns whether the ad was in the list. The unit release runs in either case, so units still
     * mapped to an ad that was never stored, or was already removed, are freed too.
     */
    public final boolean removeAd(CachedAd ad) {
        boolean removeAd;
        synchronized (this.adsLock) {
            removeAd = this.ads.remove(ad);
            if (removeAd) {
                Logger2.log(this.logger, new CacheLogMessage(this, ad,0));
            }
            releaseUnitsOf(ad);
        }
        return removeAd;
    }

    public final void releaseUnitsOf(CachedAd ad) {
        synchronized (this.unitsLock) {
            // Keys are collected first and released in a second pass. Removing from adsByUnit
            // while iterating its entry set would throw ConcurrentModificationException.
            ArrayList list = new ArrayList();
            Iterator iterator = this.adsByUnit.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                if (((CachedAd) entry.getValue()).equals(ad)) {
                    list.add((NetworkAdUnit) entry.getKey());
                }
            }
            iterator = list.iterator();
            while (iterator.hasNext()) {
                NetworkAdUnit unit = (NetworkAdUnit) iterator.next();
                releaseUnit(unit);
            }
        }
    }

    /**
     * Logs an UnReserve only when the unit had a mapping; a unit with no ad is a no-op. unitsLock
     * is reentrant, so releaseUnitsOf can call this while already holding it.
     */
    public final void releaseUnit(NetworkAdUnit unit) {

            synchronized (this.unitsLock) {
                CachedAd ad = this.adsByUnit.remove(unit);
                if (ad != null) {
                    Logger2.log(this.logger, new ReserveLogMessage(this,unit, ad,1));
                }

            }

    }

}
