/*
 * Wraps the views of the activity_login layout so callers reach each one through a typed public
 * final field instead of repeated lookups. A caller gets an instance from either inflate method,
 * which builds the view tree and hands its root to bind, or from bind directly on a tree inflated
 * elsewhere. bind is the only path to the private constructor. It finds every required child by
 * its R.id, stops at the first one that is absent and throws, so a returned binding always has all
 * 42 child fields set. The object holds view references only and keeps no other state.
 */
package com.rentatro.inc.lifeatwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rentatro.inc.lifeatwork.R;

/**
 * Every field is final and assigned once, so a binding stays tied to the one view tree it was
 * built from; inflating the layout again needs a new bind call and a new instance.
 */
public final class ActivityLoginBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so the layout's outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight LinearLayout fields named blackcircle…, each bound from the R.id of the same
   * spelling, including the three all-lowercase ones. Fields are declared in field-name order with
   * uppercase before lowercase, which is why blackcircleTwo comes before blackcircleeight.
   */
  @NonNull
  public final LinearLayout blackcircleFive;

  @NonNull
  public final LinearLayout blackcircleFour;

  @NonNull
  public final LinearLayout blackcircleOne;

  @NonNull
  public final LinearLayout blackcircleThree;

  @NonNull
  public final LinearLayout blackcircleTwo;

  @NonNull
  public final LinearLayout blackcircleeight;

  @NonNull
  public final LinearLayout blackcircleseven;

  @NonNull
  public final LinearLayout blackcirclesix;

  /**
   * Bound from R.id.button_Biometric: the underscore in an id is dropped and the following letter
   * kept, giving the field name; the other fields follow the same rule, e.g. first_dot becomes
   * firstDot.
   */
  @NonNull
  public final Button buttonBiometric;

  @NonNull
  public final ImageView clear;

  /**
   * One of eight ImageView fields ending in Dot (eight, first, five, fourth, second, seven, six,
   * third), spread through the list by name order, not kept together or in numeric order.
   */
  @NonNull
  public final ImageView eightDot;

  @NonNull
  public final ImageView firstDot;

  @NonNull
  public final ImageView fiveDot;

  @NonNull
  public final ImageView fourthDot;

  /**
   * Eleven LinearLayout fields named layout… follow: ten with spelled-out number names plus
   * layoutShake.
   */
  @NonNull
  public final LinearLayout layoutEight;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutNine;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutSeven;

  @NonNull
  public final LinearLayout layoutShake;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutZero;

  @NonNull
  public final ImageView secondDot;

  @NonNull
  public final ImageView sevenDot;

  @NonNull
  public final ImageView sixDot;

  /**
   * Eleven TextView fields named text… follow: ten with spelled-out number names plus
   * textForgotPin, bound from R.id.text_ForgotPin.
   */
  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textForgotPin;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textZero;

  @NonNull
  public final ImageView thirdDot;

  /**
   * txtWelcome and userName match their ids exactly because those ids contain no underscore.
   */
  @NonNull
  public final TextView txtWelcome;

  @NonNull
  public final TextView userName;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blackcircleFive, @NonNull LinearLayout blackcircleFour,
      @NonNull LinearLayout blackcircleOne, @NonNull LinearLayout blackcircleThree,
      @NonNull LinearLayout blackcircleTwo, @NonNull LinearLayout blackcircleeight,
      @NonNull LinearLayout blackcircleseven, @NonNull LinearLayout blackcirclesix,
      @NonNull Button buttonBiometric, @NonNull ImageView clear, @NonNull ImageView eightDot,
      @NonNull ImageView firstDot, @NonNull ImageView fiveDot, @NonNull ImageView fourthDot,
      @NonNull LinearLayout layoutEight, @NonNull LinearLayout layoutFive,
      @NonNull LinearLayout layoutFour, @NonNull LinearLayout layoutNine,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutSeven,
      @NonNull LinearLayout layoutShake, @NonNull LinearLayout layoutSix,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutZero, @NonNull ImageView secondDot, @NonNull ImageView sevenDot,
      @NonNull ImageView sixDot, @NonNull TextView textEight, @NonNull TextView textFive,
      @NonNull TextView textForgotPin, @NonNull TextView textFour, @NonNull TextView textNine,
      @NonNull TextView textOne, @NonNull TextView textSeven, @NonNull TextView textSix,
      @NonNull TextView textThree, @NonNull TextView textTwo, @NonNull TextView textZero,
      @NonNull ImageView thirdDot, @NonNull TextView txtWelcome, @NonNull TextView userName) {
    this.rootView = rootView;
    this.blackcircleFive = blackcircleFive;
    this.blackcircleFour = blackcircleFour;
    this.blackcircleOne = blackcircleOne;
    this.blackcircleThree = blackcircleThree;
    this.blackcircleTwo = blackcircleTwo;
    this.blackcircleeight = blackcircleeight;
    this.blackcircleseven = blackcircleseven;
    this.blackcirclesix = blackcirclesix;
    this.buttonBiometric = buttonBiometric;
    this.clear = clear;
    this.eightDot = eightDot;
    this.firstDot = firstDot;
    this.fiveDot = fiveDot;
    this.fourthDot = fourthDot;
    this.layoutEight = layoutEight;
    this.layoutFive = layoutFive;
    this.layoutFour = layoutFour;
    this.layoutNine = layoutNine;
    this.layoutOne = layoutOne;
    this.layoutSeven = layoutSeven;
    this.layoutShake = layoutShake;
    this.layoutSix = layoutSix;
    this.layoutThree = layoutThree;
    this.layoutTwo = layoutTwo;
    this.layoutZero = layoutZero;
    this.secondDot = secondDot;
    this.sevenDot = sevenDot;
    this.sixDot = sixDot;
    this.textEight = textEight;
    this.textFive = textFive;
    this.textForgotPin = textForgotPin;
    this.textFour = textFour;
    this.textNine = textNine;
    this.textOne = textOne;
    this.textSeven = textSeven;
    this.textSix = textSix;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.textZero = textZero;
    this.thirdDot = thirdDot;
    this.txtWelcome = txtWelcome;
    this.userName = userName;
  }

  /**
   * Returns the same object that was passed to bind, typed as LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes and
    // the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attachToRoot stays false because with true the inflater would return the parent, not the
    // layout root, and bind would look up and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException;
    // with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the root is already in parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it identifies the view that
    // was not found.
    int id;
    // Labeled block: each failed lookup breaks out of it, skipping the constructor call and
    // landing on the throw below; the block ends normally only through its return.
    missingId: {
      id = R.id.blackcircleFive;
      // findChildViewById searches beneath rootView and returns null when the id is absent. Its
      // generic result is cast to the declared type here, so a view with this id but a different
      // class throws ClassCastException. Checks run in field-name order and stop at the first
      // miss: if both clear and userName were absent, only clear would be reported.
      LinearLayout blackcircleFive = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleFive == null) {
        break missingId;
      }

      id = R.id.blackcircleFour;
      LinearLayout blackcircleFour = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleFour == null) {
        break missingId;
      }

      id = R.id.blackcircleOne;
      LinearLayout blackcircleOne = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleOne == null) {
        break missingId;
      }

      id = R.id.blackcircleThree;
      LinearLayout blackcircleThree = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleThree == null) {
        break missingId;
      }

      id = R.id.blackcircleTwo;
      LinearLayout blackcircleTwo = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleTwo == null) {
        break missingId;
      }

      id = R.id.blackcircleeight;
      LinearLayout blackcircleeight = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleeight == null) {
        break missingId;
      }

      id = R.id.blackcircleseven;
      LinearLayout blackcircleseven = ViewBindings.findChildViewById(rootView, id);
      if (blackcircleseven == null) {
        break missingId;
      }

      id = R.id.blackcirclesix;
      LinearLayout blackcirclesix = ViewBindings.findChildViewById(rootView, id);
      if (blackcirclesix == null) {
        break missingId;
      }

      id = R.id.button_Biometric;
      Button buttonBiometric = ViewBindings.findChildViewById(rootView, id);
      if (buttonBiometric == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.eight_dot;
      ImageView eightDot = ViewBindings.findChildViewById(rootView, id);
      if (eightDot == null) {
        break missingId;
      }

      id = R.id.first_dot;
      ImageView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.five_dot;
      ImageView fiveDot = ViewBindings.findChildViewById(rootView, id);
      if (fiveDot == null) {
        break missingId;
      }

      id = R.id.fourth_dot;
      ImageView fourthDot = ViewBindings.findChildViewById(rootView, id);
      if (fourthDot == null) {
        break missingId;
      }

      id = R.id.layout_Eight;
      LinearLayout layoutEight = ViewBindings.findChildViewById(rootView, id);
      if (layoutEight == null) {
        break missingId;
      }

      id = R.id.layout_Five;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layout_Four;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_Nine;
      LinearLayout layoutNine = ViewBindings.findChildViewById(rootView, id);
      if (layoutNine == null) {
        break missingId;
      }

      id = R.id.layout_One;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_Seven;
      LinearLayout layoutSeven = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeven == null) {
        break missingId;
      }

      // This id is lowercase after the underscore, unlike neighbours such as layout_Seven, so the
      // layout XML must use exactly layout_shake for the lookup to succeed.
      id = R.id.layout_shake;
      LinearLayout layoutShake = ViewBindings.findChildViewById(rootView, id);
      if (layoutShake == null) {
        break missingId;
      }

      id = R.id.layout_Six;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.layout_Three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_Two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_Zero;
      LinearLayout layoutZero = ViewBindings.findChildViewById(rootView, id);
      if (layoutZero == null) {
        break missingId;
      }

      id = R.id.second_dot;
      ImageView secondDot = ViewBindings.findChildViewById(rootView, id);
      if (secondDot == null) {
        break missingId;
      }

      id = R.id.seven_dot;
      ImageView sevenDot = ViewBindings.findChildViewById(rootView, id);
      if (sevenDot == null) {
        break missingId;
      }

      id = R.id.six_dot;
      ImageView sixDot = ViewBindings.findChildViewById(rootView, id);
      if (sixDot == null) {
        break missingId;
      }

      id = R.id.text_Eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.text_Five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_ForgotPin;
      TextView textForgotPin = ViewBindings.findChildViewById(rootView, id);
      if (textForgotPin == null) {
        break missingId;
      }

      id = R.id.text_Four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_Nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_One;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_Seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.text_Six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_Three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_Two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_Zero;
      TextView textZero = ViewBindings.findChildViewById(rootView, id);
      if (textZero == null) {
        break missingId;
      }

      id = R.id.third_dot;
      ImageView thirdDot = ViewBindings.findChildViewById(rootView, id);
      if (thirdDot == null) {
        break missingId;
      }

      id = R.id.txtWelcome;
      TextView txtWelcome = ViewBindings.findChildViewById(rootView, id);
      if (txtWelcome == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all 42 lookups succeeded. The root cast runs last, so a root of the
      // wrong type surfaces as ClassCastException only after every child was found.
      return new ActivityLoginBinding((LinearLayout) rootView, blackcircleFive, blackcircleFour,
          blackcircleOne, blackcircleThree, blackcircleTwo, blackcircleeight, blackcircleseven,
          blackcirclesix, buttonBiometric, clear, eightDot, firstDot, fiveDot, fourthDot,
          layoutEight, layoutFive, layoutFour, layoutNine, layoutOne, layoutSeven, layoutShake,
          layoutSix, layoutThree, layoutTwo, layoutZero, secondDot, sevenDot, sixDot, textEight,
          textFive, textForgotPin, textFour, textNine, textOne, textSeven, textSix, textThree,
          textTwo, textZero, thirdDot, txtWelcome, userName);
    }
    // Reached only through a break, so id is set to the failing lookup, e.g.
    // "com.rentatro.inc.lifeatwork:id/clear" when clear is absent. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a partly filled binding; the message carries the full
    // resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
