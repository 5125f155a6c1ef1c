// Compile stand-in for the com.here.android.mpa.guidance part of the map SDK (no engine behind it).
package com.here.android.mpa.guidance;

import com.here.android.mpa.common.GeoPosition;
import com.here.android.mpa.common.RoadElement;
import com.here.android.mpa.mapping.Map;
import com.here.android.mpa.routing.Maneuver;
import com.here.android.mpa.routing.Route;
import com.here.android.mpa.routing.RouteTta;
import java.lang.ref.WeakReference;
import java.util.EnumSet;
import java.util.List;

public abstract class NavigationManager {
    /**
     * Returns null in this stub, unlike the HERE SDK, which returns the shared NavigationManager
     * instance.
     */
    public static NavigationManager getInstance() { return null; }
    public abstract void setMap(Map a0);
    public abstract boolean setSpeedWarningEnabled(boolean a0);
    public abstract AudioPlayer getAudioPlayer();
    public abstract void setNaturalGuidanceMode(EnumSet<NavigationManager.NaturalGuidanceMode> a0);
    public abstract void setTrafficAvoidanceMode(NavigationManager.TrafficAvoidanceMode a0);
    public abstract void setMapUpdateMode(NavigationManager.MapUpdateMode a0);
    public abstract double getAverageSpeed();
    public abstract long getDestinationDistance();
    public abstract long getElapsedDistance();
    public abstract RouteTta getTta(Route.TrafficPenaltyMode a0, boolean a1);
    public abstract Maneuver getNextManeuver();
    public abstract long getNextManeuverDistance();
    public abstract NavigationManager.NavigationState getRunningState();
    public abstract NavigationManager.NavigationMode getNavigationMode();
    public abstract void pause();
    public abstract boolean repeatVoiceCommand();
    public abstract NavigationManager.Error resume();
    public abstract void stop();
    public abstract NavigationManager.RoadView getRoadView();
    public abstract NavigationManager.Error startNavigation(Route a0);
    public abstract NavigationManager.Error simulate(Route a0, long a1);
    public abstract void addNavigationManagerEventListener(WeakReference<NavigationManager.NavigationManagerEventListener> a0);
    public abstract void addPositionListener(WeakReference<NavigationManager.PositionListener> a0);
    public abstract void addLaneInformationListener(WeakReference<NavigationManager.LaneInformationListener> a0);
    public abstract void addManeuverEventListener(WeakReference<NavigationManager.ManeuverEventListener> a0);
    public abstract void addNewInstructionEventListener(WeakReference<NavigationManager.NewInstructionEventListener> a0);
    public abstract void addGpsSignalListener(WeakReference<NavigationManager.GpsSignalListener> a0);
    public abstract void addRerouteListener(WeakReference<NavigationManager.RerouteListener> a0);
    public abstract void addAudioFeedbackListener(WeakReference<NavigationManager.AudioFeedbackListener> a0);
    public abstract static class AudioFeedbackListener {
        public void onAudioStart() {}
        public void onAudioEnd() {}
    }
    /**
     * Only OPERATION_NOT_ALLOWED exists here; the SDK also has NONE, which startNavigation and
     * simulate return on success.
     */
    public enum Error {
        OPERATION_NOT_ALLOWED;
    }
    public abstract static class GpsSignalListener {
        public void onGpsLost() {}
        public void onGpsRestored() {}
    }
    public abstract static class LaneInformationListener {
        public void onLaneInformation(List<LaneInformation> a0, RoadElement a1) {}
    }
    public abstract static class ManeuverEventListener {
        public void onManeuverEvent() {}
    }
    public enum MapUpdateMode {
        NONE, ROADVIEW;
    }
    public enum NaturalGuidanceMode {
        JUNCTION, TRAFFIC_LIGHT, STOP_SIGN;
    }
    public abstract static class NavigationManagerEventListener {
        public void onRunningStateChanged() {}
        public void onStopoverReached(int a0) {}
        public void onEnded(NavigationManager.NavigationMode a0) {}
    }
    public enum NavigationMode {
        NAVIGATION;
    }
    /**
     * The SDK also has a PAUSED state, which this stub leaves out.
     */
    public enum NavigationState {
        IDLE, RUNNING;
    }
    public abstract static class NewInstructionEventListener {
        public void onNewInstructionEvent() {}
    }
    public abstract static class PositionListener {
        public void onPositionUpdated(GeoPosition a0) {}
    }
    public abstract static class RerouteListener {
        public void onRerouteBegin() {}
        public void onRerouteEnd(Route a0) {}
        public void onRerouteFailed() {}
    }
    public abstract static class RoadView {
        public abstract void zoomIn();
        public abstract void zoomOut();
    }
    /**
     * Empty here, while the SDK names its modes, such as DISABLE and DYNAMIC.
     */
    public enum TrafficAvoidanceMode {}
}
