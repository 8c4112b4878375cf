/*
 * Binds the views of the home_screen layout to typed, final fields so callers can reach each view
 * without their own lookups. Control enters in one of two ways. Either inflate overload inflates
 * R.layout.home_screen and hands the root to bind, or a caller passes an already inflated root to
 * bind directly. bind looks up every required child by id in a fixed order, stops at the first
 * missing one and throws; otherwise it passes all references to the private constructor, which
 * stores them. Instances hold no other state, and the root is kept twice, as rootView and as
 * homeLayout.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rentatro.inc.lifeatwork.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The type Home screen binding.
 */
public final class HomeScreenBinding {

  /**
   * The view given to bind, cast to FrameLayout. It is the same object as homeLayout and is what
   * getRoot returns. It is private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public view field below, this is set once in the constructor and is never null,
   * because bind throws before construction if any lookup returns null. Each field's type comes
   * from the local variable bind assigns it to. A layout element of another class at that id
   * therefore fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final TextView benefitCardIcon;

  @NonNull
  public final TextView benefitCardMore;

  @NonNull
  public final TextView benefitCardTitle;

  /**
   * Only the reference is stored. No adapter or layout manager is set on it in this class, so the
   * caller must configure it before any items appear.
   */
  @NonNull
  public final RecyclerView benefitRecyclerView;

  @NonNull
  public final CardView benefitWalletCard;

  @NonNull
  public final TextView benefitsWebsiteIcon;

  /**
   * Stored like the others. Nothing in this class changes visibility or text, so whether this view
   * shows is decided entirely by the code that uses the binding.
   */
  @NonNull
  public final TextView bwNoData;

  /**
   * cardHealth and healthCard are two separate CardView fields looked up by two different ids,
   * R.id.cardHealth and R.id.healthCard. Their names are close, but they are distinct references,
   * so setting one does not affect the other.
   */
  @NonNull
  public final CardView cardHealth;

  @NonNull
  public final TextView docUploadIcon;

  @NonNull
  public final CardView healthCard;

  /**
   * The health card has separate error-message and retry TextViews. The pension and savings cards
   * repeat that pair. The health-equity card has an error-message field but no retry field, and
   * the benefit fields have neither.
   */
  @NonNull
  public final TextView healthCardErrorMsg;

  @NonNull
  public final TextView healthCardItem1Description;

  /**
   * The health card has three numbered item groups. Each is a LinearLayout with a title and a
   * description TextView, plus a matching AppCompatImageView field (iconHealthItem1 to 3). The
   * numbers tie fields together by name only; this class does not check which layout contains
   * which title, description or icon.
   */
  @NonNull
  public final LinearLayout healthCardItem1Layout;

  @NonNull
  public final TextView healthCardItem1Title;

  @NonNull
  public final TextView healthCardItem2Description;

  @NonNull
  public final LinearLayout healthCardItem2Layout;

  @NonNull
  public final TextView healthCardItem2Title;

  @NonNull
  public final TextView healthCardItem3Description;

  @NonNull
  public final LinearLayout healthCardItem3Layout;

  @NonNull
  public final TextView healthCardItem3Title;

  @NonNull
  public final TextView healthCardMore;

  @NonNull
  public final TextView healthCardRetry;

  @NonNull
  public final TextView healthCardTitle;

  @NonNull
  public final TextView healthCardTitleAt;

  /**
   * The health-equity group (card, error message, two titles, image, RecyclerView and
   * pHealthEquityCardMore) is looked up by its own ids. It shares no reference with the health
   * card group above.
   */
  @NonNull
  public final CardView healthEquityCard;

  @NonNull
  public final TextView healthEquityCardErrorMsg;

  @NonNull
  public final TextView healthEquityHealthTitle;

  @NonNull
  public final TextView healthEquityTitle;

  /**
   * Unlike every other public field, this one is not found by id. bind assigns it the root view
   * itself, so it and rootView refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout homeLayout;

  @NonNull
  public final AppCompatImageView iconHealthItem1;

  @NonNull
  public final AppCompatImageView iconHealthItem2;

  @NonNull
  public final AppCompatImageView iconHealthItem3;

  /**
   * The field name drops the underscore from its id, R.id.image_AEBackground. Searching the layout
   * file for the field name will not find the id.
   */
  @NonNull
  public final ImageView imageAEBackground;

  @NonNull
  public final ImageView imageAEBannerPattern;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final ImageView imgHealthEquityTitle;

  @NonNull
  public final ImageView imgHealthTitle;

  @NonNull
  public final ImageView imgPensionTitle;

  @NonNull
  public final ImageView imgSavingTitle;

  @NonNull
  public final LinearLayout layoutAEBanner;

  @NonNull
  public final LinearLayout llBenefitHeader;

  @NonNull
  public final ImageView logo;

  /**
   * Typed as plain View, so any widget class placed at R.id.margin is accepted without a cast
   * failure.
   */
  @NonNull
  public final View margin;

  /**
   * The id is R.id.pHealthEquityCardMore and the field keeps that spelling. Look for it under p,
   * not next to the other healthEquity fields.
   */
  @NonNull
  public final TextView pHealthEquityCardMore;

  @NonNull
  public final CardView pensionCard;

  @NonNull
  public final TextView pensionCardErrorMsg;

  @NonNull
  public final TextView pensionCardMore;

  @NonNull
  public final TextView pensionCardRetry;

  @NonNull
  public final TextView pensionCardTitle;

  /**
   * These two RecyclerViews join benefitRecyclerView. All three are bare references with no
   * adapter set here.
   */
  @NonNull
  public final RecyclerView recyclerViewHealthEquity;

  @NonNull
  public final RecyclerView recyclerViewPension;

  @NonNull
  public final RelativeLayout rlAeBackground;

  @NonNull
  public final CardView savingsCard;

  @NonNull
  public final TextView savingsCardAsof;

  @NonNull
  public final TextView savingsCardErrorMsg;

  /**
   * The savings card has four numbered items, one more than the health card. Each has a
   * RelativeLayout, a title TextView and an amount TextView, paired by the number in their names.
   */
  @NonNull
  public final TextView savingsCardItem1Amount;

  @NonNull
  public final RelativeLayout savingsCardItem1Layout;

  @NonNull
  public final TextView savingsCardItem1Title;

  @NonNull
  public final TextView savingsCardItem2Amount;

  @NonNull
  public final RelativeLayout savingsCardItem2Layout;

  @NonNull
  public final TextView savingsCardItem2Title;

  @NonNull
  public final TextView savingsCardItem3Amount;

  @NonNull
  public final RelativeLayout savingsCardItem3Layout;

  @NonNull
  public final TextView savingsCardItem3Title;

  @NonNull
  public final TextView savingsCardItem4Amount;

  @NonNull
  public final RelativeLayout savingsCardItem4Layout;

  @NonNull
  public final TextView savingsCardItem4Title;

  /**
   * savingsCardLayout is a LinearLayout, while the four item layouts are RelativeLayouts. Changing
   * any of these classes in the layout file requires the matching field and local types here to
   * change too, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout savingsCardLayout;

  @NonNull
  public final TextView savingsCardMore;

  @NonNull
  public final TextView savingsCardRetry;

  @NonNull
  public final TextView savingsCardTitle;

  /**
   * The TabLayout and the ViewPager for the pension summary are stored independently. This class
   * does not connect them, so any link between tabs and pages must be made by the caller.
   */
  @NonNull
  public final TabLayout tabLayoutPensionSummary;

  /**
   * A Button rather than a TextView, despite the text_ prefix of its id, R.id.text_AEStarted.
   */
  @NonNull
  public final Button textAEStarted;

  @NonNull
  public final TextView textAETitle;

  /**
   * Comes from R.id.topBar_Home; the field name drops the underscore.
   */
  @NonNull
  public final RelativeLayout topBarHome;

  /**
   * The viewBenefitSummary, viewHealthEquitySummary, viewPensionSummary and viewSavings CardViews
   * are separate fields from the like-named card fields, for example viewSavings versus
   * savingsCard. Each is found by its own id, so changing one has no effect on the other.
   */
  @NonNull
  public final CardView viewBenefitSummary;

  @NonNull
  public final CardView viewHealthEquitySummary;

  @NonNull
  public final CardView viewPensionSummary;

  @NonNull
  public final CardView viewSavings;

  @NonNull
  public final ViewPager viewpagerPensionSummary;

  /**
   * Only the container reference is stored; no fragment is added or replaced in this class.
   */
  @NonNull
  public final FragmentContainerView webFragContainer;

  /**
   * Private, so bind is the only way to build an instance, and every instance has passed bind's
   * checks. The parameters mirror the fields one to one and in the same order. bind's call must
   * list them in exactly this order: many neighbours share a type, so swapping two TextViews would
   * compile and silently bind the wrong view.
   */
  private HomeScreenBinding(@NonNull FrameLayout rootView, @NonNull TextView benefitCardIcon,
      @NonNull TextView benefitCardMore, @NonNull TextView benefitCardTitle,
      @NonNull RecyclerView benefitRecyclerView, @NonNull CardView benefitWalletCard,
      @NonNull TextView benefitsWebsiteIcon, @NonNull TextView bwNoData,
      @NonNull CardView cardHealth, @NonNull TextView docUploadIcon, @NonNull CardView healthCard,
      @NonNull TextView healthCardErrorMsg, @NonNull TextView healthCardItem1Description,
      @NonNull LinearLayout healthCardItem1Layout, @NonNull TextView healthCardItem1Title,
      @NonNull TextView healthCardItem2Description, @NonNull LinearLayout healthCardItem2Layout,
      @NonNull TextView healthCardItem2Title, @NonNull TextView healthCardItem3Description,
      @NonNull LinearLayout healthCardItem3Layout, @NonNull TextView healthCardItem3Title,
      @NonNull TextView healthCardMore, @NonNull TextView healthCardRetry,
      @NonNull TextView healthCardTitle, @NonNull TextView healthCardTitleAt,
      @NonNull CardView healthEquityCard, @NonNull TextView healthEquityCardErrorMsg,
      @NonNull TextView healthEquityHealthTitle, @NonNull TextView healthEquityTitle,
      @NonNull FrameLayout homeLayout, @NonNull AppCompatImageView iconHealthItem1,
      @NonNull AppCompatImageView iconHealthItem2, @NonNull AppCompatImageView iconHealthItem3,
      @NonNull ImageView imageAEBackground, @NonNull ImageView imageAEBannerPattern,
      @NonNull ImageView imgChat, @NonNull ImageView imgHealthEquityTitle,
      @NonNull ImageView imgHealthTitle, @NonNull ImageView imgPensionTitle,
      @NonNull ImageView imgSavingTitle, @NonNull LinearLayout layoutAEBanner,
      @NonNull LinearLayout llBenefitHeader, @NonNull ImageView logo, @NonNull View margin,
      @NonNull TextView pHealthEquityCardMore, @NonNull CardView pensionCard,
      @NonNull TextView pensionCardErrorMsg, @NonNull TextView pensionCardMore,
      @NonNull TextView pensionCardRetry, @NonNull TextView pensionCardTitle,
      @NonNull RecyclerView recyclerViewHealthEquity, @NonNull RecyclerView recyclerViewPension,
      @NonNull RelativeLayout rlAeBackground, @NonNull CardView savingsCard,
      @NonNull TextView savingsCardAsof, @NonNull TextView savingsCardErrorMsg,
      @NonNull TextView savingsCardItem1Amount, @NonNull RelativeLayout savingsCardItem1Layout,
      @NonNull TextView savingsCardItem1Title, @NonNull TextView savingsCardItem2Amount,
      @NonNull RelativeLayout savingsCardItem2Layout, @NonNull TextView savingsCardItem2Title,
      @NonNull TextView savingsCardItem3Amount, @NonNull RelativeLayout savingsCardItem3Layout,
      @NonNull TextView savingsCardItem3Title, @NonNull TextView savingsCardItem4Amount,
      @NonNull RelativeLayout savingsCardItem4Layout, @NonNull TextView savingsCardItem4Title,
      @NonNull LinearLayout savingsCardLayout, @NonNull TextView savingsCardMore,
      @NonNull TextView savingsCardRetry, @NonNull TextView savingsCardTitle,
      @NonNull TabLayout tabLayoutPensionSummary, @NonNull Button textAEStarted,
      @NonNull TextView textAETitle, @NonNull RelativeLayout topBarHome,
      @NonNull CardView viewBenefitSummary, @NonNull CardView viewHealthEquitySummary,
      @NonNull CardView viewPensionSummary, @NonNull CardView viewSavings,
      @NonNull ViewPager viewpagerPensionSummary, @NonNull FragmentContainerView webFragContainer) {
    // Plain assignments. The constructor copies no views and checks nothing; it relies on bind
    // having already rejected nulls.
    this.rootView = rootView;
    this.benefitCardIcon = benefitCardIcon;
    this.benefitCardMore = benefitCardMore;
    this.benefitCardTitle = benefitCardTitle;
    this.benefitRecyclerView = benefitRecyclerView;
    this.benefitWalletCard = benefitWalletCard;
    this.benefitsWebsiteIcon = benefitsWebsiteIcon;
    this.bwNoData = bwNoData;
    this.cardHealth = cardHealth;
    this.docUploadIcon = docUploadIcon;
    this.healthCard = healthCard;
    this.healthCardErrorMsg = healthCardErrorMsg;
    this.healthCardItem1Description = healthCardItem1Description;
    this.healthCardItem1Layout = healthCardItem1Layout;
    this.healthCardItem1Title = healthCardItem1Title;
    this.healthCardItem2Description = healthCardItem2Description;
    this.healthCardItem2Layout = healthCardItem2Layout;
    this.healthCardItem2Title = healthCardItem2Title;
    this.healthCardItem3Description = healthCardItem3Description;
    this.healthCardItem3Layout = healthCardItem3Layout;
    this.healthCardItem3Title = healthCardItem3Title;
    this.healthCardMore = healthCardMore;
    this.healthCardRetry = healthCardRetry;
    this.healthCardTitle = healthCardTitle;
    this.healthCardTitleAt = healthCardTitleAt;
    this.healthEquityCard = healthEquityCard;
    this.healthEquityCardErrorMsg = healthEquityCardErrorMsg;
    this.healthEquityHealthTitle = healthEquityHealthTitle;
    this.healthEquityTitle = healthEquityTitle;
    // Receives the same object as rootView, because bind passes the root both as the first
    // argument and as homeLayout.
    this.homeLayout = homeLayout;
    this.iconHealthItem1 = iconHealthItem1;
    this.iconHealthItem2 = iconHealthItem2;
    this.iconHealthItem3 = iconHealthItem3;
    this.imageAEBackground = imageAEBackground;
    this.imageAEBannerPattern = imageAEBannerPattern;
    this.imgChat = imgChat;
    this.imgHealthEquityTitle = imgHealthEquityTitle;
    this.imgHealthTitle = imgHealthTitle;
    this.imgPensionTitle = imgPensionTitle;
    this.imgSavingTitle = imgSavingTitle;
    this.layoutAEBanner = layoutAEBanner;
    this.llBenefitHeader = llBenefitHeader;
    this.logo = logo;
    this.margin = margin;
    this.pHealthEquityCardMore = pHealthEquityCardMore;
    this.pensionCard = pensionCard;
    this.pensionCardErrorMsg = pensionCardErrorMsg;
    this.pensionCardMore = pensionCardMore;
    this.pensionCardRetry = pensionCardRetry;
    this.pensionCardTitle = pensionCardTitle;
    this.recyclerViewHealthEquity = recyclerViewHealthEquity;
    this.recyclerViewPension = recyclerViewPension;
    this.rlAeBackground = rlAeBackground;
    this.savingsCard = savingsCard;
    this.savingsCardAsof = savingsCardAsof;
    this.savingsCardErrorMsg = savingsCardErrorMsg;
    this.savingsCardItem1Amount = savingsCardItem1Amount;
    this.savingsCardItem1Layout = savingsCardItem1Layout;
    this.savingsCardItem1Title = savingsCardItem1Title;
    this.savingsCardItem2Amount = savingsCardItem2Amount;
    this.savingsCardItem2Layout = savingsCardItem2Layout;
    this.savingsCardItem2Title = savingsCardItem2Title;
    this.savingsCardItem3Amount = savingsCardItem3Amount;
    this.savingsCardItem3Layout = savingsCardItem3Layout;
    this.savingsCardItem3Title = savingsCardItem3Title;
    this.savingsCardItem4Amount = savingsCardItem4Amount;
    this.savingsCardItem4Layout = savingsCardItem4Layout;
    this.savingsCardItem4Title = savingsCardItem4Title;
    this.savingsCardLayout = savingsCardLayout;
    this.savingsCardMore = savingsCardMore;
    this.savingsCardRetry = savingsCardRetry;
    this.savingsCardTitle = savingsCardTitle;
    this.tabLayoutPensionSummary = tabLayoutPensionSummary;
    this.textAEStarted = textAEStarted;
    this.textAETitle = textAETitle;
    this.topBarHome = topBarHome;
    this.viewBenefitSummary = viewBenefitSummary;
    this.viewHealthEquitySummary = viewHealthEquitySummary;
    this.viewPensionSummary = viewPensionSummary;
    this.viewSavings = viewSavings;
    this.viewpagerPensionSummary = viewpagerPensionSummary;
    this.webFragContainer = webFragContainer;
  }

  /**
   * Returns the same FrameLayout as homeLayout. The return type is FrameLayout rather than View,
   * so callers can use FrameLayout methods without a cast.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Binds the home screen views found under the given root view.
   *
   * @param view the root view of the home screen layout
   * @return the home screen binding
   */
  @NonNull
  public static HomeScreenBinding bind(@NonNull View view) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. The code after the block turns that id into the exception message.
    int id;
    // Every null check breaks out of this labeled block, which skips the return at its end and
    // falls through to the throw. Only a run in which all lookups succeed reaches the constructor.
    missingId:
    {
      // Lookups run in this fixed order and stop at the first missing id, so each call reports
      // only one missing view. For example, if both R.id.bwNoData and R.id.logo are absent, the
      // exception names bwNoData because its lookup comes earlier. Each result is cast to the
      // local's declared type when it is assigned.
      id = R.id.benefitCardIcon;
      TextView benefitCardIcon = ViewBindings.findChildViewById(view, id);
      if (benefitCardIcon == null) {
        break missingId;
      }

      id = R.id.benefitCardMore;
      TextView benefitCardMore = ViewBindings.findChildViewById(view, id);
      if (benefitCardMore == null) {
        break missingId;
      }

      id = R.id.benefitCardTitle;
      TextView benefitCardTitle = ViewBindings.findChildViewById(view, id);
      if (benefitCardTitle == null) {
        break missingId;
      }

      id = R.id.benefitRecyclerView;
      RecyclerView benefitRecyclerView = ViewBindings.findChildViewById(view, id);
      if (benefitRecyclerView == null) {
        break missingId;
      }

      id = R.id.benefitWalletCard;
      CardView benefitWalletCard = ViewBindings.findChildViewById(view, id);
      if (benefitWalletCard == null) {
        break missingId;
      }

      id = R.id.benefitsWebsiteIcon;
      TextView benefitsWebsiteIcon = ViewBindings.findChildViewById(view, id);
      if (benefitsWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.bwNoData;
      TextView bwNoData = ViewBindings.findChildViewById(view, id);
      if (bwNoData == null) {
        break missingId;
      }

      id = R.id.cardHealth;
      CardView cardHealth = ViewBindings.findChildViewById(view, id);
      if (cardHealth == null) {
        break missingId;
      }

      id = R.id.docUploadIcon;
      TextView docUploadIcon = ViewBindings.findChildViewById(view, id);
      if (docUploadIcon == null) {
        break missingId;
      }

      id = R.id.healthCard;
      CardView healthCard = ViewBindings.findChildViewById(view, id);
      if (healthCard == null) {
        break missingId;
      }

      id = R.id.healthCardErrorMsg;
      TextView healthCardErrorMsg = ViewBindings.findChildViewById(view, id);
      if (healthCardErrorMsg == null) {
        break missingId;
      }

      id = R.id.healthCardItem1Description;
      TextView healthCardItem1Description = ViewBindings.findChildViewById(view, id);
      if (healthCardItem1Description == null) {
        break missingId;
      }

      id = R.id.healthCardItem1Layout;
      LinearLayout healthCardItem1Layout = ViewBindings.findChildViewById(view, id);
      if (healthCardItem1Layout == null) {
        break missingId;
      }

      id = R.id.healthCardItem1Title;
      TextView healthCardItem1Title = ViewBindings.findChildViewById(view, id);
      if (healthCardItem1Title == null) {
        break missingId;
      }

      id = R.id.healthCardItem2Description;
      TextView healthCardItem2Description = ViewBindings.findChildViewById(view, id);
      if (healthCardItem2Description == null) {
        break missingId;
      }

      id = R.id.healthCardItem2Layout;
      LinearLayout healthCardItem2Layout = ViewBindings.findChildViewById(view, id);
      if (healthCardItem2Layout == null) {
        break missingId;
      }

      id = R.id.healthCardItem2Title;
      TextView healthCardItem2Title = ViewBindings.findChildViewById(view, id);
      if (healthCardItem2Title == null) {
        break missingId;
      }

      id = R.id.healthCardItem3Description;
      TextView healthCardItem3Description = ViewBindings.findChildViewById(view, id);
      if (healthCardItem3Description == null) {
        break missingId;
      }

      id = R.id.healthCardItem3Layout;
      LinearLayout healthCardItem3Layout = ViewBindings.findChildViewById(view, id);
      if (healthCardItem3Layout == null) {
        break missingId;
      }

      id = R.id.healthCardItem3Title;
      TextView healthCardItem3Title = ViewBindings.findChildViewById(view, id);
      if (healthCardItem3Title == null) {
        break missingId;
      }

      id = R.id.healthCardMore;
      TextView healthCardMore = ViewBindings.findChildViewById(view, id);
      if (healthCardMore == null) {
        break missingId;
      }

      id = R.id.healthCardRetry;
      TextView healthCardRetry = ViewBindings.findChildViewById(view, id);
      if (healthCardRetry == null) {
        break missingId;
      }

      id = R.id.healthCardTitle;
      TextView healthCardTitle = ViewBindings.findChildViewById(view, id);
      if (healthCardTitle == null) {
        break missingId;
      }

      id = R.id.healthCardTitleAt;
      TextView healthCardTitleAt = ViewBindings.findChildViewById(view, id);
      if (healthCardTitleAt == null) {
        break missingId;
      }

      id = R.id.healthEquityCard;
      CardView healthEquityCard = ViewBindings.findChildViewById(view, id);
      if (healthEquityCard == null) {
        break missingId;
      }

      id = R.id.healthEquityCardErrorMsg;
      TextView healthEquityCardErrorMsg = ViewBindings.findChildViewById(view, id);
      if (healthEquityCardErrorMsg == null) {
        break missingId;
      }

      id = R.id.healthEquityHealthTitle;
      TextView healthEquityHealthTitle = ViewBindings.findChildViewById(view, id);
      if (healthEquityHealthTitle == null) {
        break missingId;
      }

      id = R.id.healthEquityTitle;
      TextView healthEquityTitle = ViewBindings.findChildViewById(view, id);
      if (healthEquityTitle == null) {
        break missingId;
      }

      // The root is cast directly, with no lookup and no null check. A root that is not a
      // FrameLayout throws ClassCastException here, but only if the 28 lookups above all succeed;
      // an earlier missing id throws the NullPointerException first.
      FrameLayout homeLayout = (FrameLayout) view;

      id = R.id.iconHealthItem1;
      AppCompatImageView iconHealthItem1 = ViewBindings.findChildViewById(view, id);
      if (iconHealthItem1 == null) {
        break missingId;
      }

      id = R.id.iconHealthItem2;
      AppCompatImageView iconHealthItem2 = ViewBindings.findChildViewById(view, id);
      if (iconHealthItem2 == null) {
        break missingId;
      }

      id = R.id.iconHealthItem3;
      AppCompatImageView iconHealthItem3 = ViewBindings.findChildViewById(view, id);
      if (iconHealthItem3 == null) {
        break missingId;
      }

      // The id has an underscore that the local and field drop. A missing view here is reported
      // under the id's own name, image_AEBackground, not under the field name.
      id = R.id.image_AEBackground;
      ImageView imageAEBackground = ViewBindings.findChildViewById(view, id);
      if (imageAEBackground == null) {
        break missingId;
      }

      id = R.id.imageAEBannerPattern;
      ImageView imageAEBannerPattern = ViewBindings.findChildViewById(view, id);
      if (imageAEBannerPattern == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(view, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.imgHealthEquityTitle;
      ImageView imgHealthEquityTitle = ViewBindings.findChildViewById(view, id);
      if (imgHealthEquityTitle == null) {
        break missingId;
      }

      id = R.id.imgHealthTitle;
      ImageView imgHealthTitle = ViewBindings.findChildViewById(view, id);
      if (imgHealthTitle == null) {
        break missingId;
      }

      id = R.id.imgPensionTitle;
      ImageView imgPensionTitle = ViewBindings.findChildViewById(view, id);
      if (imgPensionTitle == null) {
        break missingId;
      }

      id = R.id.imgSavingTitle;
      ImageView imgSavingTitle = ViewBindings.findChildViewById(view, id);
      if (imgSavingTitle == null) {
        break missingId;
      }

      // Same underscore pattern: R.id.layout_AEBanner feeds layoutAEBanner.
      id = R.id.layout_AEBanner;
      LinearLayout layoutAEBanner = ViewBindings.findChildViewById(view, id);
      if (layoutAEBanner == null) {
        break missingId;
      }

      id = R.id.llBenefitHeader;
      LinearLayout llBenefitHeader = ViewBindings.findChildViewById(view, id);
      if (llBenefitHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(view, id);
      if (logo == null) {
        break missingId;
      }

      // Declared as View, so this check tests only that the view is present; no type constraint
      // applies.
      id = R.id.margin;
      View margin = ViewBindings.findChildViewById(view, id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.pHealthEquityCardMore;
      TextView pHealthEquityCardMore = ViewBindings.findChildViewById(view, id);
      if (pHealthEquityCardMore == null) {
        break missingId;
      }

      id = R.id.pensionCard;
      CardView pensionCard = ViewBindings.findChildViewById(view, id);
      if (pensionCard == null) {
        break missingId;
      }

      id = R.id.pensionCardErrorMsg;
      TextView pensionCardErrorMsg = ViewBindings.findChildViewById(view, id);
      if (pensionCardErrorMsg == null) {
        break missingId;
      }

      id = R.id.pensionCardMore;
      TextView pensionCardMore = ViewBindings.findChildViewById(view, id);
      if (pensionCardMore == null) {
        break missingId;
      }

      id = R.id.pensionCardRetry;
      TextView pensionCardRetry = ViewBindings.findChildViewById(view, id);
      if (pensionCardRetry == null) {
        break missingId;
      }

      id = R.id.pensionCardTitle;
      TextView pensionCardTitle = ViewBindings.findChildViewById(view, id);
      if (pensionCardTitle == null) {
        break missingId;
      }

      id = R.id.recyclerViewHealthEquity;
      RecyclerView recyclerViewHealthEquity = ViewBindings.findChildViewById(view, id);
      if (recyclerViewHealthEquity == null) {
        break missingId;
      }

      id = R.id.recyclerViewPension;
      RecyclerView recyclerViewPension = ViewBindings.findChildViewById(view, id);
      if (recyclerViewPension == null) {
        break missingId;
      }

      id = R.id.rlAeBackground;
      RelativeLayout rlAeBackground = ViewBindings.findChildViewById(view, id);
      if (rlAeBackground == null) {
        break missingId;
      }

      id = R.id.savingsCard;
      CardView savingsCard = ViewBindings.findChildViewById(view, id);
      if (savingsCard == null) {
        break missingId;
      }

      id = R.id.savingsCardAsof;
      TextView savingsCardAsof = ViewBindings.findChildViewById(view, id);
      if (savingsCardAsof == null) {
        break missingId;
      }

      id = R.id.savingsCardErrorMsg;
      TextView savingsCardErrorMsg = ViewBindings.findChildViewById(view, id);
      if (savingsCardErrorMsg == null) {
        break missingId;
      }

      id = R.id.savingsCardItem1Amount;
      TextView savingsCardItem1Amount = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem1Amount == null) {
        break missingId;
      }

      id = R.id.savingsCardItem1Layout;
      RelativeLayout savingsCardItem1Layout = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem1Layout == null) {
        break missingId;
      }

      id = R.id.savingsCardItem1Title;
      TextView savingsCardItem1Title = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem1Title == null) {
        break missingId;
      }

      id = R.id.savingsCardItem2Amount;
      TextView savingsCardItem2Amount = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem2Amount == null) {
        break missingId;
      }

      id = R.id.savingsCardItem2Layout;
      RelativeLayout savingsCardItem2Layout = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem2Layout == null) {
        break missingId;
      }

      id = R.id.savingsCardItem2Title;
      TextView savingsCardItem2Title = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem2Title == null) {
        break missingId;
      }

      id = R.id.savingsCardItem3Amount;
      TextView savingsCardItem3Amount = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem3Amount == null) {
        break missingId;
      }

      id = R.id.savingsCardItem3Layout;
      RelativeLayout savingsCardItem3Layout = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem3Layout == null) {
        break missingId;
      }

      id = R.id.savingsCardItem3Title;
      TextView savingsCardItem3Title = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem3Title == null) {
        break missingId;
      }

      id = R.id.savingsCardItem4Amount;
      TextView savingsCardItem4Amount = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem4Amount == null) {
        break missingId;
      }

      id = R.id.savingsCardItem4Layout;
      RelativeLayout savingsCardItem4Layout = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem4Layout == null) {
        break missingId;
      }

      id = R.id.savingsCardItem4Title;
      TextView savingsCardItem4Title = ViewBindings.findChildViewById(view, id);
      if (savingsCardItem4Title == null) {
        break missingId;
      }

      id = R.id.savingsCardLayout;
      LinearLayout savingsCardLayout = ViewBindings.findChildViewById(view, id);
      if (savingsCardLayout == null) {
        break missingId;
      }

      id = R.id.savingsCardMore;
      TextView savingsCardMore = ViewBindings.findChildViewById(view, id);
      if (savingsCardMore == null) {
        break missingId;
      }

      id = R.id.savingsCardRetry;
      TextView savingsCardRetry = ViewBindings.findChildViewById(view, id);
      if (savingsCardRetry == null) {
        break missingId;
      }

      id = R.id.savingsCardTitle;
      TextView savingsCardTitle = ViewBindings.findChildViewById(view, id);
      if (savingsCardTitle == null) {
        break missingId;
      }

      id = R.id.tabLayoutPensionSummary;
      TabLayout tabLayoutPensionSummary = ViewBindings.findChildViewById(view, id);
      if (tabLayoutPensionSummary == null) {
        break missingId;
      }

      // The cast on assignment requires a Button or a subclass of Button at R.id.text_AEStarted. A
      // plain TextView there would throw ClassCastException, even though the id begins with text_.
      id = R.id.text_AEStarted;
      Button textAEStarted = ViewBindings.findChildViewById(view, id);
      if (textAEStarted == null) {
        break missingId;
      }

      id = R.id.text_AETitle;
      TextView textAETitle = ViewBindings.findChildViewById(view, id);
      if (textAETitle == null) {
        break missingId;
      }

      id = R.id.topBar_Home;
      RelativeLayout topBarHome = ViewBindings.findChildViewById(view, id);
      if (topBarHome == null) {
        break missingId;
      }

      id = R.id.viewBenefitSummary;
      CardView viewBenefitSummary = ViewBindings.findChildViewById(view, id);
      if (viewBenefitSummary == null) {
        break missingId;
      }

      id = R.id.viewHealthEquitySummary;
      CardView viewHealthEquitySummary = ViewBindings.findChildViewById(view, id);
      if (viewHealthEquitySummary == null) {
        break missingId;
      }

      id = R.id.viewPensionSummary;
      CardView viewPensionSummary = ViewBindings.findChildViewById(view, id);
      if (viewPensionSummary == null) {
        break missingId;
      }

      id = R.id.viewSavings;
      CardView viewSavings = ViewBindings.findChildViewById(view, id);
      if (viewSavings == null) {
        break missingId;
      }

      id = R.id.viewpagerPensionSummary;
      ViewPager viewpagerPensionSummary = ViewBindings.findChildViewById(view, id);
      if (viewpagerPensionSummary == null) {
        break missingId;
      }

      // Last of the 80 lookups. Getting past this check means every id resolved to a non-null
      // view.
      id = R.id.webFragContainer;
      FragmentContainerView webFragContainer = ViewBindings.findChildViewById(view, id);
      if (webFragContainer == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. This cast cannot fail, because
      // the same cast already succeeded for homeLayout. The argument order must match the
      // constructor's parameter list exactly.
      return new HomeScreenBinding((FrameLayout) view, benefitCardIcon, benefitCardMore,
          benefitCardTitle, benefitRecyclerView, benefitWalletCard, benefitsWebsiteIcon, bwNoData,
          cardHealth, docUploadIcon, healthCard, healthCardErrorMsg, healthCardItem1Description,
          healthCardItem1Layout, healthCardItem1Title, healthCardItem2Description,
          healthCardItem2Layout, healthCardItem2Title, healthCardItem3Description,
          healthCardItem3Layout, healthCardItem3Title, healthCardMore, healthCardRetry,
          healthCardTitle, healthCardTitleAt, healthEquityCard, healthEquityCardErrorMsg,
          healthEquityHealthTitle, healthEquityTitle, homeLayout, iconHealthItem1, iconHealthItem2,
          iconHealthItem3, imageAEBackground, imageAEBannerPattern, imgChat, imgHealthEquityTitle,
          imgHealthTitle, imgPensionTitle, imgSavingTitle, layoutAEBanner, llBenefitHeader, logo,
          margin,
          pHealthEquityCardMore, pensionCard, pensionCardErrorMsg, pensionCardMore, pensionCardRetry,
          pensionCardTitle, recyclerViewHealthEquity, recyclerViewPension, rlAeBackground,
          savingsCard, savingsCardAsof, savingsCardErrorMsg, savingsCardItem1Amount,
          savingsCardItem1Layout, savingsCardItem1Title, savingsCardItem2Amount,
          savingsCardItem2Layout, savingsCardItem2Title, savingsCardItem3Amount,
          savingsCardItem3Layout, savingsCardItem3Title, savingsCardItem4Amount,
          savingsCardItem4Layout, savingsCardItem4Title, savingsCardLayout, savingsCardMore,
          savingsCardRetry, savingsCardTitle, tabLayoutPensionSummary, textAEStarted, textAETitle,
          topBarHome, viewBenefitSummary, viewHealthEquitySummary, viewPensionSummary, viewSavings,
          viewpagerPensionSummary, webFragContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so for a missing logo the message ends in id/logo.
    String missingId = view.getResources().getResourceName(id);
    // A missing view surfaces here as a NullPointerException carrying that name, instead of as a
    // null field later. Nothing in this class catches it, so it propagates to whoever called bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates the home screen layout without a parent.
   *
   * @param inflater the inflater
   * @return the home screen binding
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. No LayoutParams are generated from a parent, so the layout_
    // attributes on the root element of home_screen are not applied. Use the three-argument
    // overload when those attributes matter.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the home screen layout, optionally attaching it to the parent.
   *
   * @param inflater  the inflater
   * @param parent    the parent
   * @param attachToParent whether to add the inflated view to the parent
   * @return the home screen binding
   */
  @NonNull
  public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent, when given, only supplies LayoutParams
    // for the root, and inflate returns the inflated root itself rather than the parent. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.home_screen, parent, false);
    // With attachToParent true, the parent must be non-null; a null parent throws
    // NullPointerException at addView. With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }
}
