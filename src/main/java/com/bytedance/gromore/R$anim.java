/*
 * Holds integer identifiers for animation and interpolator resources as public static fields, so
 * other code can use a named constant wherever an id is expected. The class has no logic, and the
 * static initializer below assigns each declared field exactly once.
 */
package com.bytedance.gromore;

/**
 * The class is final and has only static members, so it cannot be subclassed and is used through
 * its fields.
 */
public final class R$anim {
  /**
   * The fields are not final, so each reads zero until the static initializer runs during class
   * initialization, which happens before another class can read it.
   */
  public static int abc_fade_in;
  
  public static int abc_fade_out;
  
  public static int abc_grow_fade_in_from_bottom;
  
  public static int abc_popup_enter;
  
  public static int abc_popup_exit;
  
  public static int abc_shrink_fade_out_from_bottom;
  
  public static int abc_slide_in_bottom;
  
  public static int abc_slide_in_top;
  
  public static int abc_slide_out_bottom;
  
  public static int abc_slide_out_top;
  
  public static int abc_tooltip_enter;
  
  public static int abc_tooltip_exit;
  
  public static int bullet_bottom_dialog_enter;
  
  public static int bullet_bottom_dialog_exit;
  
  public static int cj_pay_activity_add_in_animation;
  
  public static int cj_pay_activity_fade_in_animation;
  
  public static int cj_pay_activity_fade_out_animation;
  
  public static int cj_pay_activity_remove_out_animation;
  
  public static int cj_pay_expo_easeout_interpolator;
  
  public static int cj_pay_fragment_down_out_animation;
  
  public static int cj_pay_fragment_up_in_animation;
  
  public static int cj_pay_quadratic_easein_interpolator;
  
  public static int cj_pay_slide_in_from_bottom_with_bezier;
  
  public static int cj_pay_slide_out_to_bottom_with_bezier;
  
  public static int cj_pay_slide_right_in;
  
  public static int ec_alpha_in;
  
  public static int ec_alpha_out;
  
  public static int ec_base_enter;
  
  public static int ec_base_exit;
  
  public static int ec_bottom_in;
  
  public static int ec_bottom_out;
  
  public static int ec_commerce_activity_in;
  
  public static int ec_commerce_activity_out;
  
  public static int ec_commerce_pre_out;
  
  public static int ec_pop_bottom_in;
  
  public static int ec_pop_bottom_out;
  
  public static int ec_pop_slide_in;
  
  public static int ec_pop_slide_out;
  
  public static int ec_slide_in;
  
  public static int ec_slide_out;
  
  public static int ec_zoom_in;
  
  public static int ec_zoom_out;
  
  public static int shopping_popup_fade_in;
  
  public static int shopping_popup_fade_out;
  
  static {
    // The assignment order differs from the declaration order, which has no effect because each
    // name gets its own value. The ec_ group takes seventeen consecutive ids, from 2130772013
    // through 2130772029.
    ec_alpha_in = 2130772013;
    ec_alpha_out = 2130772014;
    ec_base_enter = 2130772015;
    ec_base_exit = 2130772016;
    ec_bottom_in = 2130772017;
    ec_bottom_out = 2130772018;
    ec_commerce_activity_in = 2130772019;
    ec_commerce_activity_out = 2130772020;
    ec_commerce_pre_out = 2130772021;
    ec_pop_bottom_in = 2130772022;
    ec_pop_bottom_out = 2130772023;
    ec_pop_slide_in = 2130772024;
    ec_pop_slide_out = 2130772025;
    ec_slide_in = 2130772026;
    ec_slide_out = 2130772027;
    ec_zoom_in = 2130772028;
    ec_zoom_out = 2130772029;
    // The abc_ group fills the lowest block, twelve consecutive ids from 2130771968 through
    // 2130771979.
    abc_fade_in = 2130771968;
    abc_fade_out = 2130771969;
    abc_grow_fade_in_from_bottom = 2130771970;
    abc_popup_enter = 2130771971;
    abc_popup_exit = 2130771972;
    abc_shrink_fade_out_from_bottom = 2130771973;
    abc_slide_in_bottom = 2130771974;
    abc_slide_in_top = 2130771975;
    abc_slide_out_bottom = 2130771976;
    abc_slide_out_top = 2130771977;
    abc_tooltip_enter = 2130771978;
    abc_tooltip_exit = 2130771979;
    // These two are the highest values in the class, 2130772052 and 2130772053, above a range that
    // no field here uses.
    shopping_popup_fade_in = 2130772052;
    shopping_popup_fade_out = 2130772053;
    bullet_bottom_dialog_enter = 2130771996;
    bullet_bottom_dialog_exit = 2130771997;
    // The cj_pay_ ids are assigned out of numeric order, but as a group they cover 2130771998
    // through 2130772008 with no duplicates.
    cj_pay_activity_fade_in_animation = 2130771999;
    cj_pay_activity_fade_out_animation = 2130772000;
    cj_pay_activity_add_in_animation = 2130771998;
    cj_pay_activity_remove_out_animation = 2130772001;
    cj_pay_slide_in_from_bottom_with_bezier = 2130772006;
    cj_pay_slide_out_to_bottom_with_bezier = 2130772007;
    cj_pay_fragment_down_out_animation = 2130772003;
    cj_pay_fragment_up_in_animation = 2130772004;
    cj_pay_expo_easeout_interpolator = 2130772002;
    cj_pay_quadratic_easein_interpolator = 2130772005;
    // After this last assignment, every declared field holds a distinct nonzero id.
    cj_pay_slide_right_in = 2130772008;
  }
}
