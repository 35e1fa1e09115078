// Stand-in for myTracker's campaign service.
package com.my.tracker.campaign;

public abstract class CampaignService extends android.app.Service {
}
