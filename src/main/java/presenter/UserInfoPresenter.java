/*
 * Fetches the current user's profile asynchronously and pushes the outcome to a PersonalView. An
 * AtomicBoolean lets only one request run at a time, and detachView clears the view so that late
 * callbacks only reset that flag.
 */
package presenter;

import androidx.annotation.NonNull;

import app.api.UserProfileApi;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.persional.model.PersionalBean;
import com.torbedor.read.kt.model.EventAccountInfoChanged;
import com.torbedor.read.kt.model.UserInfo;

import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter {

  public ui.PersonalView view;

  /**
   * Written only after a successful response with code 0 and a body; until then it stays false.
   */
  public boolean hasBindings;

  public final UserProfileApi userProfileApi = new UserProfileApi();
  public AtomicBoolean requestInFlight = new AtomicBoolean(false);

  public UserInfoPresenter(ui.PersonalView view) {
    this.view = view;
  }

  public void detachView() {
    this.view = null;
  }

  public void requestUserInfo() {
    // only one request at a time
    if (requestInFlight.compareAndSet(false, true)) {
      userProfileApi.fetchUserInfo().enqueue(new Callback<Result<UserInfo>>() {
        @Override
        public void onResponse(@NonNull Call<Result<UserInfo>> call, @NonNull Response<Result<UserInfo>> response) {
          // The flag is cleared before the view check, so new requests are possible even after
          // detach.
          requestInFlight.set(false);
          if (view == null) return;
          Result<UserInfo> result = response.body();
          if (result == null) {
            view.refreshList();
          } else if (result.code == 0 && result.body != null) {
            events.EventHelper.post(new EventAccountInfoChanged(result.body));
            PersionalBean personalBean = result.body.toPersionalBean();
            hasBindings = personalBean.isHasBindings();
            view.showPersonal(personalBean);
          } else if (result.code == 7) {
            view.hideLoading();
          } else {
            view.refreshList();
          }
        }

        @Override
        public void onFailure(@NonNull Call<Result<UserInfo>> call, @NonNull Throwable t) {
          requestInFlight.set(false);
          if (view != null) {
            view.refreshList();
          }
        }
      });
    }
  }

  public boolean isHasBindings() {
    return hasBindings;
  }
}
