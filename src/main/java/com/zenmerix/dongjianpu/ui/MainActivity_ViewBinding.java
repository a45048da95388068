/*
 * Connects MainActivity's twelve bound view fields to the views with matching ids and clears them
 * again on unbind. Each lookup goes through ButterKnife's Utils, so a missing view or one of the
 * wrong type fails at bind time instead of leaving a null field.
 */
package com.zenmerix.dongjianpu.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmerix.dongjianpu.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws if an id is absent or has the wrong type, naming the field from
   * the description string in the message.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.home = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_home, "field 'home'", RadioButton.class);
    target.jiao_cheng = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_jiao_cheng, "field 'jiao_cheng'", RadioButton.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_search, "field 'search'", RadioButton.class);
    target.conlect = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_conlect, "field 'conlect'", RadioButton.class);
    target.mine = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_mine, "field 'mine'", RadioButton.class);
    target.all = Utils.findRequiredViewAsType(source, R.id.activity_main_bottom_all, "field 'all'", RadioGroup.class);
    target.permission_all = Utils.findRequiredViewAsType(source, R.id.activity_main_permission_all, "field 'permission_all'", LinearLayout.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.activity_main_permission_start, "field 'start'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.activity_main_contain, "field 'container'", LinearLayout.class);
    target.llTabOne = Utils.findRequiredViewAsType(source, R.id.llTabOne, "field 'llTabOne'", LinearLayout.class);
    target.llTabTwo = Utils.findRequiredViewAsType(source, R.id.llTabTwo, "field 'llTabTwo'", LinearLayout.class);
    target.llTabThree = Utils.findRequiredViewAsType(source, R.id.llTabThree, "field 'llTabThree'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields, so a second unbind throws IllegalStateException instead
   * of running twice. Nulling the fields drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.home = null;
    target.jiao_cheng = null;
    target.search = null;
    target.conlect = null;
    target.mine = null;
    target.all = null;
    target.permission_all = null;
    target.start = null;
    target.container = null;
    target.llTabOne = null;
    target.llTabTwo = null;
    target.llTabThree = null;
  }
}
