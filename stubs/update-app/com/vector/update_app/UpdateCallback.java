// Stand-in for update-app's UpdateCallback (com.vector.update_app), written from the app's calls:
// the app turns the server's answer into an UpdateAppBean and is told when there is a new version.
package com.vector.update_app;

public class UpdateCallback {

    /**
     * Ignores json and returns an empty bean, unlike update-app, which parses it.
     */
    protected UpdateAppBean parseJson(String json) {
        return new UpdateAppBean();
    }

    protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
    }
}
