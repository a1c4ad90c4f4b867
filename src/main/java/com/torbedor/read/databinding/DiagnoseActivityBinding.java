/*
 * Binds the diagnose_activity layout to typed view references. inflate builds the view tree from
 * that layout and hands its root to bind, which finds each required child by id and passes all of
 * them, with the root cast to LinearLayout, to the constructor. Every field is final, so each
 * reference is fixed at bind time, and views swapped into the tree later are not picked up.
 * Callers either inflate a fresh tree or call bind on a tree built elsewhere. In both cases, a
 * required child that is absent ends binding with a NullPointerException naming the first missing
 * id.
 */
package com.torbedor.read.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbedor.iReader.networkDiagnose.DiagnoseScrollView;
import com.torbedor.iReader.networkDiagnose.ShaderRotateView;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

/**
 * Each public field points into the single tree passed to bind, and the instance does no lookups
 * of its own afterwards. Code that replaces views in that tree must bind again to reach the new
 * ones.
 */
public final class DiagnoseActivityBinding implements ViewBinding {
  /**
   * This is the same object bind received and the value getRoot returns; bind requires it to be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Matched by the id diagnose_radar. The lookup does not check the view's class, so a view of
   * another type under that id fails at the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final ShaderRotateView diagnoseRadar;

  @NonNull
  public final DiagnoseScrollView diagnoseSvNetwork;

  @NonNull
  public final TextView diagnoseTvCdn;

  @NonNull
  public final TextView diagnoseTvCdnResult;

  @NonNull
  public final TextView diagnoseTvCustomer;

  @NonNull
  public final TextView diagnoseTvDns;

  @NonNull
  public final TextView diagnoseTvDnsResult;

  @NonNull
  public final TextView diagnoseTvInfo;

  @NonNull
  public final TextView diagnoseTvLink;

  @NonNull
  public final TextView diagnoseTvLinkResult;

  @NonNull
  public final TextView diagnoseTvNetType;

  @NonNull
  public final TextView diagnoseTvPhone;

  @NonNull
  public final TextView diagnoseTvPhoneBrand;

  @NonNull
  public final TextView diagnoseTvPhoneOs;

  @NonNull
  public final TextView diagnoseTvResult;

  @NonNull
  public final TextView diagnoseTvScreenshot;

  @NonNull
  public final TextView diagnoseTvUsername;

  /**
   * Holds the stub as found at bind time. A ViewStub removes itself from its parent when inflated,
   * so this field does not follow the content that replaces it; that content is reached through
   * the view ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub diagnoseViewstubNetError;

  @NonNull
  public final TextView dignoseTvChecking1;

  @NonNull
  public final TextView dignoseTvChecking2;

  @NonNull
  public final TextView dignoseTvChecking3;

  @NonNull
  public final TextView dignoseTvCheckingCdnError;

  @NonNull
  public final TextView dignoseTvCheckingLinkError;

  /**
   * The five dividers are kept as plain View because nothing beyond the View type is asked of
   * them, yet each is still required and its absence stops bind.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * This is the last id bind checks, so it is reported missing only when every earlier lookup
   * succeeded.
   */
  @NonNull
  public final ZYTitleBar topbarTitle;

  public DiagnoseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShaderRotateView diagnoseRadar, @NonNull DiagnoseScrollView diagnoseSvNetwork,
      @NonNull TextView diagnoseTvCdn, @NonNull TextView diagnoseTvCdnResult,
      @NonNull TextView diagnoseTvCustomer, @NonNull TextView diagnoseTvDns,
      @NonNull TextView diagnoseTvDnsResult, @NonNull TextView diagnoseTvInfo,
      @NonNull TextView diagnoseTvLink, @NonNull TextView diagnoseTvLinkResult,
      @NonNull TextView diagnoseTvNetType, @NonNull TextView diagnoseTvPhone,
      @NonNull TextView diagnoseTvPhoneBrand, @NonNull TextView diagnoseTvPhoneOs,
      @NonNull TextView diagnoseTvResult, @NonNull TextView diagnoseTvScreenshot,
      @NonNull TextView diagnoseTvUsername, @NonNull ViewStub diagnoseViewstubNetError,
      @NonNull TextView dignoseTvChecking1, @NonNull TextView dignoseTvChecking2,
      @NonNull TextView dignoseTvChecking3, @NonNull TextView dignoseTvCheckingCdnError,
      @NonNull TextView dignoseTvCheckingLinkError, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull View divider5, @NonNull ZYTitleBar topbarTitle) {
    this.rootView = rootView;
    this.diagnoseRadar = diagnoseRadar;
    this.diagnoseSvNetwork = diagnoseSvNetwork;
    this.diagnoseTvCdn = diagnoseTvCdn;
    this.diagnoseTvCdnResult = diagnoseTvCdnResult;
    this.diagnoseTvCustomer = diagnoseTvCustomer;
    this.diagnoseTvDns = diagnoseTvDns;
    this.diagnoseTvDnsResult = diagnoseTvDnsResult;
    this.diagnoseTvInfo = diagnoseTvInfo;
    this.diagnoseTvLink = diagnoseTvLink;
    this.diagnoseTvLinkResult = diagnoseTvLinkResult;
    this.diagnoseTvNetType = diagnoseTvNetType;
    this.diagnoseTvPhone = diagnoseTvPhone;
    this.diagnoseTvPhoneBrand = diagnoseTvPhoneBrand;
    this.diagnoseTvPhoneOs = diagnoseTvPhoneOs;
    this.diagnoseTvResult = diagnoseTvResult;
    this.diagnoseTvScreenshot = diagnoseTvScreenshot;
    this.diagnoseTvUsername = diagnoseTvUsername;
    this.diagnoseViewstubNetError = diagnoseViewstubNetError;
    this.dignoseTvChecking1 = dignoseTvChecking1;
    this.dignoseTvChecking2 = dignoseTvChecking2;
    this.dignoseTvChecking3 = dignoseTvChecking3;
    this.dignoseTvCheckingCdnError = dignoseTvCheckingCdnError;
    this.dignoseTvCheckingLinkError = dignoseTvCheckingLinkError;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.topbarTitle = topbarTitle;
  }

  /**
   * Satisfies ViewBinding so generic code can obtain the root. The narrower LinearLayout return
   * type matches the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced for addView.
   * With false, parent may be null.
   */
  @NonNull
  public static DiagnoseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while leaving the attach to the explicit addView below. The call therefore returns
    // the layout's own root rather than parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.diagnose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree already holds the required ids, including a root inflated by
   * other means. Lookups run in the order written below, and the first failure decides the
   * reported id.
   */
  @NonNull
  public static DiagnoseActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Any break skips the constructor call and lands at the error path, with id still holding the
    // lookup that failed. For example, if diagnose_tv_dns and divider_3 are both absent, the
    // diagnose_tv_dns check breaks first and only that id is reported.
    missingId: {
      // id is assigned before every lookup, so at each break it names the view just searched for.
      id = R.id.diagnose_radar;
      ShaderRotateView diagnoseRadar = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseRadar == null) {
        break missingId;
      }

      // DiagnoseScrollView is a custom type. As with the radar, only its presence under the id is
      // checked before the assignment.
      id = R.id.diagnose_sv_network;
      DiagnoseScrollView diagnoseSvNetwork = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseSvNetwork == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_cdn;
      TextView diagnoseTvCdn = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvCdn == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_cdn_result;
      TextView diagnoseTvCdnResult = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvCdnResult == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_customer;
      TextView diagnoseTvCustomer = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvCustomer == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_dns;
      TextView diagnoseTvDns = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvDns == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_dns_result;
      TextView diagnoseTvDnsResult = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvDnsResult == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_info;
      TextView diagnoseTvInfo = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvInfo == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_link;
      TextView diagnoseTvLink = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvLink == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_link_result;
      TextView diagnoseTvLinkResult = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvLinkResult == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_net_type;
      TextView diagnoseTvNetType = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvNetType == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_phone;
      TextView diagnoseTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvPhone == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_phone_brand;
      TextView diagnoseTvPhoneBrand = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvPhoneBrand == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_phone_os;
      TextView diagnoseTvPhoneOs = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvPhoneOs == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_result;
      TextView diagnoseTvResult = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvResult == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_screenshot;
      TextView diagnoseTvScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvScreenshot == null) {
        break missingId;
      }

      id = R.id.diagnose_tv_username;
      TextView diagnoseTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseTvUsername == null) {
        break missingId;
      }

      id = R.id.diagnose_viewstub_net_error;
      ViewStub diagnoseViewstubNetError = ViewBindings.findChildViewById(rootView, id);
      if (diagnoseViewstubNetError == null) {
        break missingId;
      }

      // The three checking text views and the two error text views are each required like the
      // rest; none is optional in this binding.
      id = R.id.dignose_tv_checking_1;
      TextView dignoseTvChecking1 = ViewBindings.findChildViewById(rootView, id);
      if (dignoseTvChecking1 == null) {
        break missingId;
      }

      id = R.id.dignose_tv_checking_2;
      TextView dignoseTvChecking2 = ViewBindings.findChildViewById(rootView, id);
      if (dignoseTvChecking2 == null) {
        break missingId;
      }

      id = R.id.dignose_tv_checking_3;
      TextView dignoseTvChecking3 = ViewBindings.findChildViewById(rootView, id);
      if (dignoseTvChecking3 == null) {
        break missingId;
      }

      id = R.id.dignose_tv_checking_cdn_error;
      TextView dignoseTvCheckingCdnError = ViewBindings.findChildViewById(rootView, id);
      if (dignoseTvCheckingCdnError == null) {
        break missingId;
      }

      id = R.id.dignose_tv_checking_link_error;
      TextView dignoseTvCheckingLinkError = ViewBindings.findChildViewById(rootView, id);
      if (dignoseTvCheckingLinkError == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.topbar_title;
      ZYTitleBar topbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast assumes the layout root
      // is a LinearLayout and throws ClassCastException for any other root before the constructor
      // runs.
      return new DiagnoseActivityBinding((LinearLayout) rootView, diagnoseRadar, diagnoseSvNetwork,
          diagnoseTvCdn, diagnoseTvCdnResult, diagnoseTvCustomer, diagnoseTvDns,
          diagnoseTvDnsResult, diagnoseTvInfo, diagnoseTvLink, diagnoseTvLinkResult,
          diagnoseTvNetType, diagnoseTvPhone, diagnoseTvPhoneBrand, diagnoseTvPhoneOs,
          diagnoseTvResult, diagnoseTvScreenshot, diagnoseTvUsername, diagnoseViewstubNetError,
          dignoseTvChecking1, dignoseTvChecking2, dignoseTvChecking3, dignoseTvCheckingCdnError,
          dignoseTvCheckingLinkError, divider1, divider2, divider3, divider4, divider5, topbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view as written in the layout rather than as a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers of bind and inflate get no compile-time prompt;
    // the failure surfaces at the first binding attempt.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
