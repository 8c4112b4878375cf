/*
 * Turns the fragment_pdfweb_view layout into typed references to a PDFView from the barteksc
 * pdfviewer library, a WebView, two ProgressBars and the surrounding header and progress views.
 * Both inflate overloads lead to bind. bind looks up each id in a fixed order, then hands all the
 * views to the private constructor. The root FrameLayout doubles as pdfwebfram. A missing id stops
 * binding with a NullPointerException that names it.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;
import com.github.barteksc.pdfviewer.PDFView;

/**
 * Built only by bind, so a live instance always has every view below present.
 */
public final class FragmentPdfwebViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout alrtsNavi;

  @NonNull
  public final ImageView cncleBtn;

  @NonNull
  public final ImageView docInfo;

  @NonNull
  public final TextView hedrtxt;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View linegry;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * Assigned through an unchecked cast from findChildViewById, so the layout must declare this id
   * on that library's PDFView class or binding fails with ClassCastException.
   */
  @NonNull
  public final PDFView pdfViewer;

  /**
   * Filled from the root itself, not from an id lookup, so it is the same object as rootView.
   */
  @NonNull
  public final FrameLayout pdfwebfram;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  private FragmentPdfwebViewBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout alrtsNavi,
      @NonNull ImageView cncleBtn, @NonNull ImageView docInfo, @NonNull TextView hedrtxt,
      @NonNull View linegry, @NonNull LinearLayout llProgress, @NonNull PDFView pdfViewer,
      @NonNull FrameLayout pdfwebfram, @NonNull ProgressBar progressBar,
      @NonNull TextView progressText, @NonNull WebView webView,
      @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.alrtsNavi = alrtsNavi;
    this.cncleBtn = cncleBtn;
    this.docInfo = docInfo;
    this.hedrtxt = hedrtxt;
    this.linegry = linegry;
    this.llProgress = llProgress;
    this.pdfViewer = pdfViewer;
    this.pdfwebfram = pdfwebfram;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPdfwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPdfwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root instead of parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_pdfweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPdfwebViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A failed lookup breaks here past the return with id still set, so the first absent view in
    // this order is the one reported; for example, if doc_info and webView are both absent, only
    // doc_info is named.
    missingId: {
      id = R.id.alrts_navi;
      LinearLayout alrtsNavi = ViewBindings.findChildViewById(rootView, id);
      if (alrtsNavi == null) {
        break missingId;
      }

      id = R.id.cncle_btn;
      ImageView cncleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cncleBtn == null) {
        break missingId;
      }

      id = R.id.doc_info;
      ImageView docInfo = ViewBindings.findChildViewById(rootView, id);
      if (docInfo == null) {
        break missingId;
      }

      id = R.id.hedrtxt;
      TextView hedrtxt = ViewBindings.findChildViewById(rootView, id);
      if (hedrtxt == null) {
        break missingId;
      }

      id = R.id.linegry;
      View linegry = ViewBindings.findChildViewById(rootView, id);
      if (linegry == null) {
        break missingId;
      }

      id = R.id.llProgress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.pdf_viewer;
      PDFView pdfViewer = ViewBindings.findChildViewById(rootView, id);
      if (pdfViewer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; it is reached only after
      // pdf_viewer was found.
      FrameLayout pdfwebfram = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webViewProgressBar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; the root is passed both as rootView and as
      // pdfwebfram.
      return new FragmentPdfwebViewBinding((FrameLayout) rootView, alrtsNavi, cncleBtn, docInfo,
          hedrtxt, linegry, llProgress, pdfViewer, pdfwebfram, progressBar, progressText, webView,
          webViewProgressBar);
    }
    // getResourceName gives the package:id/entry form, for example ending in id/cncle_btn, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
