/*
 * Shows one paged list of open borrow requests, in one of three modes fixed by the "type"
 * argument: all requests, sorted by amount, or filtered by amount and age bounds. initViews wires
 * the refresh layout to the adapter. Each refresh or load-more goes through loadPage, which builds
 * the query for the mode and current page. The result either replaces or extends the adapter's
 * rows. Sort and filter changes arrive as RxBus events or direct calls and start a new refresh.
 * Tapping a row opens its detail screen and records it in a viewed-history list kept in shared
 * preferences.
 */
package com.drarevan.loannote.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.refresh.OnRefreshLoadMoreListener;
import com.sylaren.lib.baseui.refresh.RefreshLayout;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.SPUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.home.LoanDetailActivity;
import com.drarevan.loannote.adapter.SquareChildAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.PlazaBorrowBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.event.PlazaAmountAscEvent;
import com.drarevan.loannote.event.PlazaChooseParamsEvent;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SquareChildFragment extends BaseFragment implements BaseRvAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
  /**
   * Set only from the "type" argument; it picks which query keys loadPage sends and which events
   * this instance reacts to.
   */
  private int type = 1; //1：全部，2：按金额排序，3：按条件筛选
  /**
   * Next page to request: reset to 1 by onRefresh and advanced by one after each successful load,
   * even an empty one.
   */
  private int pageNum = 1;
  private SquareChildAdapter adapter;
  private RefreshLayout refreshLayout;
  /**
   * Order sent as amountAsc in mode 2; false until the first amount event or call arrives.
   */
  private boolean amountAsc;
  /**
   * Last filter for mode 3; while null, loadPage sends empty strings for all four bounds.
   */
  private PlazaChooseParamsEvent chooseParams;

  public static SquareChildFragment newInstance(int type) {
    SquareChildFragment fragment = new SquareChildFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public void handleArguments(Bundle bundle) {
    super.handleArguments(bundle);
    // A missing key leaves type at its default of 1 and only shows a toast.
    if (bundle != null && bundle.containsKey("type")) {
      type = bundle.getInt("type");
    } else {
      showToast("参数异常");
    }
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_square_child;
  }

  @Override public void initViews(View view) {
    setSwipeBackEnabled(false);
    setFakeStatusBarVisibility(View.GONE);
    refreshLayout =
        view.findViewWithTag("square_child_refresh_layout");
    adapter = new SquareChildAdapter();
    adapter.setOnItemClickListener(this);
    refreshLayout.setup(true, new LinearLayoutManager(activity), adapter);
    refreshLayout.setOnRefreshLoadMoreListener(this);
    // Called last, after the adapter and listener are attached.
    refreshLayout.autoRefresh();
  }

  @Override public void onRefresh() {
    // Restarting at page 1 with an emptied adapter is what lets onSuccess replace rows rather than
    // append them.
    pageNum = 1;
    adapter.clearItems();
    loadPage();
  }

  @Override public void onLoadMore() {
    loadPage();
  }

  private void loadPage() {
    // Any type outside 1 to 3 matches no branch and sends an empty map.
    Map<String, Object> params = new HashMap<>();
    if (type == 1) {
      params.put("pageNum", pageNum);
    } else if (type == 2) {
      params.put("pageNum", pageNum);
      params.put("amountAsc", amountAsc);
    } else if (type == 3) {
      params.put("pageNum", pageNum);
      if (chooseParams == null) {
        params.put("minAmount", "");
        params.put("maxAmount", "");
        params.put("minAge", "");
        params.put("maxAge", "");
      } else {
        params.put("minAmount", chooseParams.getMinAmount());
        params.put("maxAmount", chooseParams.getMaxAmount());
        params.put("minAge", chooseParams.getMinAge());
        params.put("maxAge", chooseParams.getMaxAge());
      }
    }
    refreshLayout.beginLoad();
    ApiHelper.getApi()
        .getPlazaBorrows(params)
        .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
        .subscribe(new RxSubscriber<PlazaBorrowBean>() {
          @Override protected void onSuccess(PlazaBorrowBean result) {
            // isRefreshing separates a first page, which replaces the rows or shows the empty
            // view, from a later page, which is appended.
            if (refreshLayout.isRefreshing()) {
              if (EmptyUtils.isEmpty(result.getRecords())) {
                refreshLayout.showEmpty("太低调了，一条消息都没有");
              } else {
                adapter.setItems(result.getRecords());
              }
            } else {
              adapter.addItems(result.getRecords());
            }
            pageNum++;
            // The flag is true only when exactly 10 records came back, so a page of 7 or an empty
            // page passes false.
            refreshLayout.setComplete(!EmptyUtils.isEmpty(result.getRecords()) && result.getRecords().size() == 10);
          }

          @Override protected void onFailure(String errorMessage) {
            showToast(errorMessage);
            // A failed refresh has cleared the rows, so the error takes their place.
            if (refreshLayout.isRefreshing()) {
              refreshLayout.showError(errorMessage);
            }
            // Unlike onSuccess, failure always passes true.
            refreshLayout.setComplete(true);
          }

          @Override protected void hideLoading() {
          }
        });
  }

  public void onChooseParamsEvent(PlazaChooseParamsEvent event) {
    // Same handling as the bus subscriber below, for callers holding a reference; ignored unless
    // this is mode 3.
    if (type == 3) {
      chooseParams = event;
      refreshLayout.autoRefresh();
    }
  }

  public void onAmountAscEvent(PlazaAmountAscEvent event) {
    // SquareFragment calls this on each amount-tab tap; ignored unless this is mode 2.
    if (type == 2) {
      amountAsc = event.isAmountAsc();
      refreshLayout.autoRefresh();
    }
  }

  @Override public void initViewsBeforeBind() {
    // Every tab receives every event, and the type check keeps a tab from reloading for a mode
    // that isn't its own.
    Disposable chooseParamsDisposable = RxBus.getInstance().subscribe(PlazaChooseParamsEvent.class, new Consumer<PlazaChooseParamsEvent>() {
      @Override public void accept(PlazaChooseParamsEvent plazaChooseParamsEvent) throws Exception {
        if (type == 3) {
          chooseParams = plazaChooseParamsEvent;
          refreshLayout.autoRefresh();
        }
      }
    });
    // Registered under this fragment so the single unregister in onDestroy drops both
    // subscriptions.
    RxBus.getInstance().addSubscription(this, chooseParamsDisposable);

    Disposable amountAscDisposable = RxBus.getInstance().subscribe(PlazaAmountAscEvent.class, new Consumer<PlazaAmountAscEvent>() {
      @Override public void accept(PlazaAmountAscEvent plazaAmountAscEvent) throws Exception {
        if (type == 2) {
          amountAsc = plazaAmountAscEvent.isAmountAsc();
          refreshLayout.autoRefresh();
        }
      }
    });
    RxBus.getInstance().addSubscription(this, amountAscDisposable);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    RxBus.getInstance().unregister(this);
  }

  @Override public void onItemClick(View itemView, int position) {
    // Without a logged-in user the login screen opens and nothing is recorded.
    if (UserDao.getInstance().isIsLogin()) {
      // The position indexes the adapter's RecordBean items.
      PlazaBorrowBean.RecordBean recordBean = adapter.getItems().get(position);
      if (!EmptyUtils.isEmpty(recordBean)) {
        LoanDetailActivity.start(activity, recordBean.getId(), false);
        saveRecord(recordBean);
      }
    } else {
      IntentUtils.startLoginActivity(activity);
    }
  }

  // Keeps at most 30 viewed records, most recent first
  private void saveRecord(PlazaBorrowBean.RecordBean record) {
    // The history is a JSON list under the preference key record_list, read and rewritten whole on
    // every click.
    String content = SPUtils.getString(activity, "record_list");
    List<PlazaBorrowBean.RecordBean> saveList = new ArrayList<>();
    // With no stored list the record is added here, then found again by moveRecordToTop below, so
    // it ends up alone at index 0.
    if (EmptyUtils.isEmpty(content)) {
      saveList.add(record);
    } else {
      saveList = new Gson().fromJson(content, new TypeToken<List<PlazaBorrowBean.RecordBean>>() {}.getType());
    }
    // Example with 30 stored entries and a new id: inserting at 0 gives 31, and removing index 30
    // drops the oldest, back to 30; a known id is only moved and the size stays the same.
    if (saveList.size() >= 30) {
      boolean find = moveRecordToTop(record, saveList);
      if (!find) {
        saveList.add(0, record);
        saveList.remove(30);
      }
    } else {
      boolean find = moveRecordToTop(record, saveList);
      if (!find) {
        saveList.add(0, record);
      }
    }
    SPUtils.putString(activity, "record_list", new Gson().toJson(saveList));
  }

  private boolean moveRecordToTop(PlazaBorrowBean.RecordBean record, List<PlazaBorrowBean.RecordBean> saveList) {
    // Linear search by id using equals; on a match the stored entry, not the argument, moves to
    // index 0, and the return value tells the caller whether it still has to insert.
    boolean find = false;
    int findIndex = 0;
    for (int i = 0; i < saveList.size(); i++) {
      if (saveList.get(i).getId().equals(record.getId())) {
        find = true;
        findIndex = i;
        break;
      }
    }
    if (find) {
      PlazaBorrowBean.RecordBean result = saveList.get(findIndex);
      saveList.remove(findIndex);
      saveList.add(0, result);
    }
    return find;
  }
}
