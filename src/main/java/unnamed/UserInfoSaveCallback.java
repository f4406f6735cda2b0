/*
 * Registers the signed-in user with the backend after a Graph API profile request. It saves the
 * returned profile JSON in preferences, adds the app's version name and posts it to the user
 * endpoint. If the reply's response code is 200, it fetches the user's subscribed pages and
 * inserts each one into the favorite pages content provider. IOException and JSONException are
 * printed and end the work, and a Graph error does nothing.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.meldazo.cricket_app.models.FavoritePageModel;
import com.meldazo.cricket_app.models.InsertUserResponse;
import com.meldazo.cricket_app.server_models.GetSubscribedPagesResult;
import com.meldazo.cricket_app.tasks.SaveUserInformationOnServer;
import com.meldazo.cricket_app.utils.PrefUtils;
import com.meldazo.cricket_app.utils.WebUtils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoSaveCallback implements GraphRequest.Callback {

    final SaveUserInformationOnServer task;

    public UserInfoSaveCallback(SaveUserInformationOnServer task) {
        this.task = task;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        if (response.getError() == null) {
            PrefUtils.saveFacebookUser(task.getContext(), response.getJSONObject().toString());

            try {
                // The JSON is rebuilt from its string form, so adding the version field changes a
                // new object rather than the one held by the response.
                JSONObject jsonObject = new JSONObject(response.getJSONObject().toString());

                try {
                    PackageInfo pInfo = task.getContext().getPackageManager().getPackageInfo(task.getContext().getPackageName(), 0);
                    // A missing package entry only skips the version field; the post still goes
                    // ahead.
                    jsonObject.put("versionName", pInfo.versionName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                InsertUserResponse result = task.mGson.fromJson(WebUtils.performPost("https://backend.example/_ah/api/userModelApi/v1/userModel", jsonObject), InsertUserResponse.class);
                if(result.getAutoResponse().getResponseCode() == 200) {

                    // The user id comes from preferences, not from the profile saved just above.
                    String subscribedPages = WebUtils.performGet("https://backend.example/_ah/api/favoritePageModelApi/v1/favoritePageModel/listPagesOfUser?userId=" + PrefUtils.getUserId(task.getContext()));
                    GetSubscribedPagesResult insertResult = task.mGson.fromJson(subscribedPages, GetSubscribedPagesResult.class);

                    for (int i = 0; i < insertResult.getData().getItems().size(); i++) {
                        // Pages are inserted one at a time in list order, each from the content
                        // values built by its own model.
                        task.getContext().getContentResolver().insert(FavoritePageModel.CONTENT_URI, insertResult.getData().getItems().get(i).createContentValues());
                    }
                }

            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
