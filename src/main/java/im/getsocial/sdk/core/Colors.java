/*
 * Holds fixed default styling values for the SDK's on-screen elements, grouped by element and, for
 * some, by state. The values are colour ints, Android Gravity alignments, Typeface style ints,
 * font sizes, border widths, border style strings, corner radii and a font name. There are no
 * methods and no mutable state. Every field is public static final and is set from a literal, an
 * Android constant or another field here, so each is a compile-time constant. Java copies such
 * constants into the classes that read them, so a change here only takes effect once those classes
 * are recompiled.
 */
package im.getsocial.sdk.core;

import android.graphics.Typeface;
import android.view.Gravity;

/**
 * Field names combine a prefix, an element, an optional state and a property, and each property
 * keeps one type across groups: every *_FONT is a String, every *_ALIGNMENT is a Gravity int,
 * every *_BORDER_STYLE is a String, and every *_BORDER_WIDTH is an int except
 * TXT_ENTITY_BORDER_WIDTH, which is a float.
 */
public final class Colors {

  //<editor-fold desc="SDK Defaults">
  public static final int SDK_DEFAULT_BG_COLOR = 0x0;
  /**
   * Opaque colour with equal 0x33 channels. Several text groups repeat 0xFF333333 as a literal
   * instead of referencing this field, so changing it leaves them unchanged.
   */
  public static final int SDK_DEFAULT_FONT_COLOR =  0xFF333333;
  /**
   * Several groups below write Gravity.LEFT directly rather than pointing here, so this default
   * does not steer them.
   */
  public static final int SDK_DEFAULT_ALIGNMENT = Gravity.LEFT;
  /**
   * A font name string, not a Typeface. Every *_FONT field in the class is assigned from this one,
   * so changing this value changes all of them together.
   */
  public static final String SDK_DEFAULT_FONT = "DEFAULT_FONT";
  /**
   * Other groups set their own literal sizes. Examples are 12 for the indicator and error text and
   * 27 for the title, which is the largest size in the class.
   */
  public static final int SDK_DEFAULT_FONT_SIZE = 16;
  //</editor-fold>

  
  //<editor-fold desc="Loader Indicator">
  public static final int LOADER_INDICATOR_COLOR = 0xFFFFFFFF;
  //</editor-fold>


  //<editor-fold desc="Txt Indicator">
  public static final int TXT_INDICATOR_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Indicator text is white on an opaque black border.
   */
  public static final int TXT_INDICATOR_BORDER_COLOR = 0xFF000000;
  /**
   * An int width of 1; most border widths in the class are 1, apart from the entity's 1.5f and the
   * title's 4.
   */
  public static final int TXT_INDICATOR_BORDER_WIDTH = 1;
  /**
   * Every *_BORDER_STYLE field repeats the literal "SOLID" rather than sharing one constant, so
   * each must be edited on its own.
   */
  public static final String TXT_INDICATOR_BORDER_STYLE = "SOLID";
  /**
   * Smaller than the SDK default size of 16.
   */
  public static final int TXT_INDICATOR_FONT_SIZE = 12;
  /**
   * Typeface.NORMAL is the Android plain style, value 0. Some groups write a literal 0 for
   * FONT_WEIGHT, which is the same value.
   */
  public static final int TXT_INDICATOR_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * Centred, unlike the LEFT SDK default.
   */
  public static final int TXT_INDICATOR_ALIGNMENT = Gravity.CENTER;
  /**
   * Shares the SDK default font name.
   */
  public static final String TXT_INDICATOR_FONT = SDK_DEFAULT_FONT;
  //</editor-fold>
  
  
  //<editor-fold desc="Txt Entity">  
  public static final float TXT_ENTITY_BORDER_WIDTH = 1.5f;
  /**
   * Follows TXT_ENTITY_BORDER_WIDTH, which is 1.5f and the only float field in the class.
   */
  public static final String TXT_ENTITY_BORDER_STYLE = "SOLID";
  /**
   * The input field border (ELEMENT_INPUTFIELD_BORDER_COLOR) reuses this same value, 0xFF492600.
   */
  public static final int TXT_ENTITY_BORDER_COLOR = 0xFF492600;
  /**
   * White text, with the top byte 0xFF meaning fully opaque when read as an Android ARGB int.
   */
  public static final int TXT_ENTITY_FONT_COLOR = 0xFFFFFFFF;
  public static final String TXT_ENTITY_FONT = SDK_DEFAULT_FONT;
  /**
   * Two points above the SDK default of 16.
   */
  public static final int TXT_ENTITY_FONT_SIZE = 18;
  /**
   * Same Gravity as SDK_DEFAULT_ALIGNMENT, but written directly.
   */
  public static final int TXT_ENTITY_ALIGNMENT = Gravity.LEFT;
  //</editor-fold>
  
  
  //<editor-fold desc="Title">
  public static final int TXT_TITLE_FONT_COLOR = 0xFFFFC000;
  public static final String TXT_TITLE_BORDER_STYLE = "SOLID";
  /**
   * A dark border, drawn with the width below.
   */
  public static final int TXT_TITLE_BORDER_COLOR = 0xFF371C00;
  /**
   * At 4, this is the thickest border width in the class.
   */
  public static final int TXT_TITLE_BORDER_WIDTH = 4;
  /**
   * 27 is the largest font size defined here.
   */
  public static final int TXT_TITLE_FONT_SIZE = 27;
  public static final String TXT_TITLE_FONT = SDK_DEFAULT_FONT;
  /**
   * Titles are centred, while entity text keeps LEFT.
   */
  public static final int TXT_TITLE_ALIGNMENT = Gravity.CENTER;
  //</editor-fold>
  
  
  //<editor-fold desc="Separator">
  public static final int ELEMENT_SEPARATOR_BG_COLOR = 0xFFBDA987;
  //</editor-fold>


  //<editor-fold desc="Inputfield">
  public static final int ELEMENT_INPUTFIELD_BG_COLOR = 0xFFFFFFFF;
  /**
   * The same colour as TXT_ENTITY_BORDER_COLOR.
   */
  public static final int ELEMENT_INPUTFIELD_BORDER_COLOR = 0xFF492600;
  public static final String ELEMENT_INPUTFIELD_BORDER_STYLE = "SOLID";
  /**
   * A one-unit solid border around the white input field.
   */
  public static final int ELEMENT_INPUTFIELD_BORDER_WIDTH = 1;
  /**
   * Every *_RADIUS field in the class holds 3, including the avatar and button radii.
   */
  public static final int ELEMENT_INPUTFIELD_RADIUS = 3;
  
  /**
   * Post-hint text styling starts here; its font is the SDK default name.
   */
  public static final String TXT_INPUTFIELD_POST_HINT_FONT = SDK_DEFAULT_FONT;
  /**
   * Left-aligned hint text.
   */
  public static final int TXT_INPUTFIELD_POST_HINT_ALIGNMENT = Gravity.LEFT;
  /**
   * Hint colour; the dashboard divider and the divider OR fields use the same 0xFFCFD3D9.
   */
  public static final int TXT_INPUTFIELD_POST_HINT_FONT_COLOR = 0xFFCFD3D9;
  /**
   * 18, as for post-normal text.
   */
  public static final int TXT_INPUTFIELD_POST_HINT_FONT_SIZE = 18;
  /**
   * A literal 0, equal to Typeface.NORMAL.
   */
  public static final int TXT_INPUTFIELD_POST_HINT_FONT_WEIGHT = 0;
  /**
   * White, like the post-normal background below.
   */
  public static final int TXT_INPUTFIELD_POST_HINT_BG_COLOR = 0xFFFFFFFF;
  
  /**
   * The post-normal state has no alignment constant, unlike the post-hint state above.
   */
  public static final String TXT_INPUTFIELD_POST_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * Same size as the hint state.
   */
  public static final int TXT_INPUTFIELD_POST_NORMAL_FONT_SIZE = 18;
  /**
   * White background, the same as the hint state.
   */
  public static final int TXT_INPUTFIELD_POST_NORMAL_BG_COLOR = 0xFFFFFFFF;
  /**
   * Literal 0, equal to Typeface.NORMAL.
   */
  public static final int TXT_INPUTFIELD_POST_NORMAL_FONT_WEIGHT = 0;
  /**
   * Apart from the hint's alignment field, this colour (0xFF9EA6B2 against 0xFFCFD3D9) is the only
   * value that differs from the post-hint state.
   */
  public static final int TXT_INPUTFIELD_POST_NORMAL_FONT_COLOR = 0xFF9EA6B2;

  /**
   * Plain input text uses the default font.
   */
  public static final String TXT_INPUTFIELD_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 16, smaller than the post variants' 18.
   */
  public static final int TXT_INPUTFIELD_NORMAL_FONT_SIZE = 16;
  /**
   * Left-aligned.
   */
  public static final int TXT_INPUTFIELD_NORMAL_ALIGNMENT = Gravity.LEFT;
  /**
   * The same literal as SDK_DEFAULT_FONT_COLOR, but not linked to it.
   */
  public static final int TXT_INPUTFIELD_NORMAL_FONT_COLOR = 0xFF333333;
  /**
   * Uses Typeface.NORMAL by name.
   */
  public static final int TXT_INPUTFIELD_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  
  /**
   * Plain hint text is left-aligned.
   */
  public static final int TXT_INPUTFIELD_HINT_ALIGNMENT = Gravity.LEFT;
  /**
   * The link text and both timestamp groups share this colour, 0xFF786950.
   */
  public static final int TXT_INPUTFIELD_HINT_FONT_COLOR = 0xFF786950;
  /**
   * Default font name.
   */
  public static final String TXT_INPUTFIELD_HINT_FONT = SDK_DEFAULT_FONT;
  /**
   * Matches the plain input size of 16.
   */
  public static final int TXT_INPUTFIELD_HINT_FONT_SIZE = 16;
  /**
   * Uses Typeface.NORMAL by name.
   */
  public static final int TXT_INPUTFIELD_HINT_FONT_WEIGHT = Typeface.NORMAL;
  
  /**
   * Error text is left-aligned.
   */
  public static final int TXT_INPUTFIELD_ERROR_ALIGNMENT = Gravity.LEFT;
  /**
   * Default font name.
   */
  public static final String TXT_INPUTFIELD_ERROR_FONT = SDK_DEFAULT_FONT;
  /**
   * 12, four below the plain input size of 16.
   */
  public static final int TXT_INPUTFIELD_ERROR_FONT_SIZE = 12;
  /**
   * The only background colour in the error group, and its name carries HINT as well as ERROR.
   */
  public static final int TXT_INPUTFIELD_ERROR_HINT_BG_COLOR = 0xFFF6F6F6;
  /**
   * Error text colour.
   */
  public static final int TXT_INPUTFIELD_ERROR_FONT_COLOR = 0xFFFA5A59;
  /**
   * Plain style.
   */
  public static final int TXT_INPUTFIELD_ERROR_FONT_WEIGHT = Typeface.NORMAL;
  //</editor-fold>


  //<editor-fold desc="Dashboard">
  public static final int BTN_DASHBOARD_BOX_NORMAL_BG_COLOR = 0xFFFFFFFF;
  /**
   * Normal and selected dashboard boxes share CENTER alignment.
   */
  public static final int BTN_DASHBOARD_BOX_NORMAL_ALIGNMENT = Gravity.CENTER;

  /**
   * Between the normal and selected box states, only the background changes: 0xFFFFFFFF becomes
   * 0xFFF6F6F6.
   */
  public static final int BTN_DASHBOARD_BOX_SELECTED_BG_COLOR = 0xFFF6F6F6;
  /**
   * The same alignment as the normal state.
   */
  public static final int BTN_DASHBOARD_BOX_SELECTED_ALIGNMENT = Gravity.CENTER;

  /**
   * The same colour as the post-hint font and the divider OR fields.
   */
  public static final int BTN_DASHBOARD_DIVIDER_BG_COLOR = 0xFFCFD3D9;

  
  /**
   * The three dashboard text groups share the default font, size 14, CENTER alignment and weight
   * 0. They differ only in colour.
   */
  public static final String TXT_DASHBOARD_ENTITY_TITLE_FONT = SDK_DEFAULT_FONT;
  /**
   * 14 for dashboard entity titles.
   */
  public static final int TXT_DASHBOARD_ENTITY_TITLE_FONT_SIZE = 14;
  /**
   * Centred.
   */
  public static final int TXT_DASHBOARD_ENTITY_TITLE_ALIGNMENT = Gravity.CENTER;
  /**
   * The dashboard amount text uses this same 0xFF323945.
   */
  public static final int TXT_DASHBOARD_ENTITY_TITLE_FONT_COLOR = 0xFF323945;
  /**
   * Literal 0, equal to Typeface.NORMAL.
   */
  public static final int TXT_DASHBOARD_ENTITY_TITLE_FONT_WEIGHT = 0;

  /**
   * Amount text styling matches the entity title field for field.
   */
  public static final String TXT_DASHBOARD_AMOUNT_FONT = SDK_DEFAULT_FONT;
  /**
   * 14.
   */
  public static final int TXT_DASHBOARD_AMOUNT_FONT_SIZE = 14;
  /**
   * Centred.
   */
  public static final int TXT_DASHBOARD_AMOUNT_ALIGNMENT = Gravity.CENTER;
  /**
   * Same as the entity title colour.
   */
  public static final int TXT_DASHBOARD_AMOUNT_FONT_COLOR = 0xFF323945;
  /**
   * Literal 0.
   */
  public static final int TXT_DASHBOARD_AMOUNT_FONT_WEIGHT = 0;
  
  /**
   * Dashboard title text starts here.
   */
  public static final String TXT_DASHBOARD_TITLE_FONT = SDK_DEFAULT_FONT;
  /**
   * 14.
   */
  public static final int TXT_DASHBOARD_TITLE_FONT_SIZE = 14;
  /**
   * Centred.
   */
  public static final int TXT_DASHBOARD_TITLE_ALIGNMENT = Gravity.CENTER;
  /**
   * 0xFF333333, not 0xFF323945 as for the other two dashboard text groups.
   */
  public static final int TXT_DASHBOARD_TITLE_FONT_COLOR = 0xFF333333;
  /**
   * Literal 0.
   */
  public static final int TXT_DASHBOARD_TITLE_FONT_WEIGHT = 0;
  //</editor-fold>


  //<editor-fold desc="Terms and Conditions">
  public static final int ELEMENT_TERMS_AND_CONDITIONS_BOX_BG_COLOR = 0xFFFFFFFF;

  /**
   * Content text of the terms box.
   */
  public static final String TXT_TERMS_AND_CONDITIONS_CONTENT_FONT = SDK_DEFAULT_FONT;
  /**
   * Centred content.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_CONTENT_ALIGNMENT = Gravity.CENTER;
  /**
   * 12.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_SIZE = 12;
  /**
   * Same literal as the SDK default font colour.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_COLOR = 0xFF333333;
  /**
   * Literal 0.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_CONTENT_FONT_WEIGHT = 0;
  
  /**
   * The link style repeats the content values but has no alignment constant.
   */
  public static final String TXT_TERMS_AND_CONDITIONS_LINK_FONT = SDK_DEFAULT_FONT;
  /**
   * 12, as for the content.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_LINK_FONT_SIZE = 12;
  /**
   * The same colour as the content, so colour alone does not set the link apart here.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_LINK_FONT_COLOR = 0xFF333333;
  /**
   * Literal 0.
   */
  public static final int TXT_TERMS_AND_CONDITIONS_LINK_FONT_WEIGHT = 0;
  //</editor-fold>


  //<editor-fold desc="Settings">
  public static final int ELEMENT_SETTINGS_BG_COLOR = 0xFFFFFFFF;

  /**
   * The setting box and the settings background are both opaque white.
   */
  public static final int ELEMENT_SETTING_BOX_BG_COLOR = 0xFFFFFFFF;
  //</editor-fold>


  //<editor-fold desc="User Box">
  public static final int ELEMENT_USER_BOX_AVATAR_RADIUS = 3;
  /**
   * User-box avatar values match the ELEMENT_AVATAR_* fields in the chat group: radius 3, width 1,
   * "SOLID" and opaque black.
   */
  public static final int ELEMENT_USER_BOX_AVATAR_BORDER_WIDTH = 1;
  /**
   * "SOLID" literal.
   */
  public static final String ELEMENT_USER_BOX_AVATAR_BORDER_STYLE = "SOLID";
  /**
   * Opaque black border.
   */
  public static final int ELEMENT_USER_BOX_AVATAR_BORDER_COLOR = 0xFF000000;

  /**
   * Opaque background with equal 0x25 channels.
   */
  public static final int ELEMENT_USER_BOX_BG_COLOR = 0xFF252525;
  //</editor-fold>


  //<editor-fold desc="Divider">
  public static final String ELEMENT_DIVIDERS_OR_FONT = SDK_DEFAULT_FONT;
  /**
   * The divider OR text is centred with the default font.
   */
  public static final int ELEMENT_DIVIDERS_OR_ALIGNMENT = Gravity.CENTER;
  /**
   * 16.
   */
  public static final int ELEMENT_DIVIDERS_OR_FONT_SIZE = 16;
  /**
   * The same value as ELEMENT_DIVIDERS_OR_BG_COLOR below.
   */
  public static final int ELEMENT_DIVIDERS_OR_FONT_COLOR = 0xFFCFD3D9;
  /**
   * Literal 0.
   */
  public static final int ELEMENT_DIVIDERS_OR_FONT_WEIGHT = 0;
  /**
   * Equal to the OR font colour above.
   */
  public static final int ELEMENT_DIVIDERS_OR_BG_COLOR = 0xFFCFD3D9;

  /**
   * The same colour as ELEMENT_SEPARATOR_BG_COLOR, 0xFFBDA987.
   */
  public static final int ELEMENT_DIVIDERS_BG_COLOR = 0xFFBDA987;
  //</editor-fold>


  //<editor-fold desc="Link">
  public static final String TXT_LINK_FONT = SDK_DEFAULT_FONT;
  /**
   * Link text uses the default size of 16.
   */
  public static final int TXT_LINK_FONT_SIZE = 16;
  /**
   * Left-aligned.
   */
  public static final int TXT_LINK_ALIGNMENT = Gravity.LEFT;
  /**
   * Shared with the input hint and timestamp colours.
   */
  public static final int TXT_LINK_FONT_COLOR = 0xFF786950;
  //</editor-fold>


  //<editor-fold desc="Profile Header">
  public static final int ELEMENT_PROFILE_HEADER_BG_COLOR = 0xE640439F;
  //</editor-fold>


  //<editor-fold desc="Group Header">
  public static final int ELEMENT_GROUP_HEADER_BG_COLOR = 0xE61A1A1A;
  //</editor-fold>

  //<editor-fold desc="Loading Image">
  public static final int ELEMENT_LOADING_IMAGE_BG_COLOR = 0x33CFA358;
  //</editor-fold>

  //<editor-fold desc="Lightbox">
  public static final int ELEMENT_LIGHTBOX_BG_COLOR = 0xCC000000;
  //</editor-fold>


  //<editor-fold desc="Invite bar">
  public static final String BTN_INVITE_BAR_FONT = SDK_DEFAULT_FONT;
  /**
   * The invite bar is white, with text in the 0xFF323945 used by list titles.
   */
  public static final int BTN_INVITE_BAR_BG_COLOR = 0xFFFFFFFF;
  /**
   * 16.
   */
  public static final int BTN_INVITE_BAR_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_INVITE_BAR_ALIGNMENT = Gravity.CENTER;
  /**
   * Same as TXT_LIST_TITLE_FONT_COLOR.
   */
  public static final int BTN_INVITE_BAR_FONT_COLOR = 0xFF323945;
  /**
   * Plain style.
   */
  public static final int BTN_INVITE_BAR_FONT_WEIGHT = Typeface.NORMAL;
  //</editor-fold>


  //<editor-fold desc="List">
  public static final int ELEMENT_LIST_EVEN_BG_COLOR = 0x33CFA358;
  /**
   * Read as ARGB, the top byte 0x80 = 128 of 255 gives about 50% opacity. The even-row colour
   * above, 0x33CFA358, repeats the loading-image background.
   */
  public static final int ELEMENT_LIST_ITEM_DISABLED_BG_COLOR = 0x80EAEDF1;
  /**
   * 0x0 has alpha 0, so it is fully transparent.
   */
  public static final int ELEMENT_LIST_ITEM_NORMAL_BG_COLOR = 0x0;
  /**
   * An alpha of 0x3F = 63 of 255 gives about 25% opacity.
   */
  public static final int ELEMENT_LIST_ITEM_HIGHLIGHTED_BG_COLOR = 0x3FB49978;

  /**
   * List titles start here.
   */
  public static final String TXT_LIST_TITLE_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int TXT_LIST_TITLE_FONT_SIZE = 16;
  /**
   * Left-aligned.
   */
  public static final int TXT_LIST_TITLE_ALIGNMENT = Gravity.LEFT;
  /**
   * The title colour is 0xFF323945, while list content uses 0xFF333333.
   */
  public static final int TXT_LIST_TITLE_FONT_COLOR = 0xFF323945;
  /**
   * Plain style.
   */
  public static final int TXT_LIST_TITLE_FONT_WEIGHT = Typeface.NORMAL;
  
  /**
   * List content styling.
   */
  public static final String TXT_LIST_CONTENT_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int TXT_LIST_CONTENT_FONT_SIZE = 16;
  /**
   * Left-aligned.
   */
  public static final int TXT_LIST_CONTENT_ALIGNMENT = Gravity.LEFT;
  /**
   * The same literal as the SDK default font colour.
   */
  public static final int TXT_LIST_CONTENT_FONT_COLOR = 0xFF333333;
  /**
   * Plain style.
   */
  public static final int TXT_LIST_CONTENT_FONT_WEIGHT = Typeface.NORMAL;
  
  /**
   * The start-chat text follows.
   */
  public static final String TXT_START_CHAT_FONT = SDK_DEFAULT_FONT;
  /**
   * Centred.
   */
  public static final int TXT_START_CHAT_ALIGNMENT = Gravity.CENTER;
  /**
   * At 20, it is the largest size in the list group.
   */
  public static final int TXT_START_CHAT_FONT_SIZE = 20;
  /**
   * The same colour as the list titles.
   */
  public static final int TXT_START_CHAT_FONT_COLOR = 0xFF323945;
  /**
   * Plain style.
   */
  public static final int TXT_START_CHAT_FONT_WEIGHT = Typeface.NORMAL;
  //</editor-fold>


  //<editor-fold desc="Buttons">
  public static final int BTN_SEGMENTED_NORMAL_BG_COLOR = SDK_DEFAULT_BG_COLOR;
  /**
   * The normal segmented state above references SDK_DEFAULT_BG_COLOR (0x0, fully transparent),
   * while the selected state is this opaque colour.
   */
  public static final int BTN_SEGMENTED_SELECTED_BG_COLOR = 0xFFB59B72;

  
  /**
   * Call-to-action button text and border start here.
   */
  public static final String BTN_CALL_TO_ACTION_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 19, shared with both post button states.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_FONT_SIZE = 19;
  /**
   * Centred.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_ALIGNMENT = Gravity.CENTER;
  /**
   * White text.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_FONT_COLOR = 0xFFFFFFFF;
  /**
   * 0x0 gives a transparent fill, so only the border outlines the button.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_BG_COLOR = 0x0;
  /**
   * Plain style.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * A width of 1.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_BORDER_WIDTH = 1;
  /**
   * "SOLID" literal.
   */
  public static final String BTN_CALL_TO_ACTION_NORMAL_BORDER_STYLE = "SOLID";
  /**
   * An alpha of 0x66 = 102 of 255 gives black at about 40% opacity. The post, cancel and
   * chat-block borders reuse this value.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_BORDER_COLOR = 0x66000000;
  /**
   * 3.
   */
  public static final int BTN_CALL_TO_ACTION_NORMAL_RADIUS = 3;
  /**
   * The only SELECTED field in the call-to-action group.
   */
  public static final int BTN_CALL_TO_ACTION_SELECTED_RADIUS = 3;
  
  /**
   * The post button has no background colour field in either state.
   */
  public static final String BTN_POST_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 19.
   */
  public static final int BTN_POST_NORMAL_FONT_SIZE = 19;
  /**
   * Centred.
   */
  public static final int BTN_POST_NORMAL_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_POST_NORMAL_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int BTN_POST_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * A width of 1.
   */
  public static final int BTN_POST_NORMAL_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String BTN_POST_NORMAL_BORDER_STYLE = "SOLID";
  /**
   * The same 40%-alpha black as the other button borders.
   */
  public static final int BTN_POST_NORMAL_BORDER_COLOR = 0x66000000;
  /**
   * 3.
   */
  public static final int BTN_POST_NORMAL_RADIUS = 3;

  /**
   * The BTN_POST_ACTIVE_* fields match the BTN_POST_NORMAL_* fields value for value.
   */
  public static final int BTN_POST_ACTIVE_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Default font.
   */
  public static final String BTN_POST_ACTIVE_FONT = SDK_DEFAULT_FONT;
  /**
   * 1.
   */
  public static final int BTN_POST_ACTIVE_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String BTN_POST_ACTIVE_BORDER_STYLE = "SOLID";
  /**
   * The same border colour as the normal state.
   */
  public static final int BTN_POST_ACTIVE_BORDER_COLOR = 0x66000000;
  /**
   * 19.
   */
  public static final int BTN_POST_ACTIVE_FONT_SIZE = 19;
  /**
   * Plain style.
   */
  public static final int BTN_POST_ACTIVE_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * Centred.
   */
  public static final int BTN_POST_ACTIVE_ALIGNMENT = Gravity.CENTER;
  /**
   * 3.
   */
  public static final int BTN_POST_ACTIVE_RADIUS = 3;
  
  /**
   * The active invite background 0xFF3A3D91 differs from the normal 0xFF40439F.
   */
  public static final int BTN_INVITE_ACTIVE_BG_COLOR = 0xFF3A3D91;
  /**
   * Default font.
   */
  public static final String BTN_INVITE_ACTIVE_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int BTN_INVITE_ACTIVE_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_INVITE_ACTIVE_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_INVITE_ACTIVE_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int BTN_INVITE_ACTIVE_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * 3.
   */
  public static final int BTN_INVITE_ACTIVE_RADIUS = 3;
  
  /**
   * The normal cancel style has no background field; its border carries the shape.
   */
  public static final String BTN_CANCEL_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int BTN_CANCEL_NORMAL_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_CANCEL_NORMAL_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_CANCEL_NORMAL_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int BTN_CANCEL_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * 1.
   */
  public static final int BTN_CANCEL_NORMAL_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String BTN_CANCEL_NORMAL_BORDER_STYLE = "SOLID";
  /**
   * 40%-alpha black, like the other button borders.
   */
  public static final int BTN_CANCEL_NORMAL_BORDER_COLOR = 0x66000000;

  /**
   * Normal invite button fields start here.
   */
  public static final int BTN_INVITE_NORMAL_ALIGNMENT = Gravity.CENTER;
  /**
   * 16.
   */
  public static final int BTN_INVITE_NORMAL_FONT_SIZE = 16;
  /**
   * Plain style.
   */
  public static final int BTN_INVITE_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * The same RGB as ELEMENT_PROFILE_HEADER_BG_COLOR 0xE640439F, but with alpha 0xFF in place of
   * 0xE6 (230 of 255, about 90%), so it is fully opaque.
   */
  public static final int BTN_INVITE_NORMAL_BG_COLOR = 0xFF40439F;
  /**
   * White.
   */
  public static final int BTN_INVITE_NORMAL_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Default font.
   */
  public static final String BTN_INVITE_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 3.
   */
  public static final int BTN_INVITE_NORMAL_RADIUS = 3;
  
  /**
   * Its normal and active states share font, size, alignment, colour, weight and radius, and
   * differ only in background.
   */
  public static final String BTN_FACEBOOK_NORMAL_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int BTN_FACEBOOK_NORMAL_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_FACEBOOK_NORMAL_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_FACEBOOK_NORMAL_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int BTN_FACEBOOK_NORMAL_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * 3.
   */
  public static final int BTN_FACEBOOK_NORMAL_RADIUS = 3;
  /**
   * Normal background.
   */
  public static final int BTN_FACEBOOK_NORMAL_BG_COLOR = 0xFF3B5998;
  
  /**
   * Active background; 0xFF40588B replaces the normal 0xFF3B5998.
   */
  public static final int BTN_FACEBOOK_ACTIVE_BG_COLOR = 0xFF40588B;
  /**
   * Default font.
   */
  public static final String BTN_FACEBOOK_ACTIVE_FONT = SDK_DEFAULT_FONT;
  /**
   * 16.
   */
  public static final int BTN_FACEBOOK_ACTIVE_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_FACEBOOK_ACTIVE_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_FACEBOOK_ACTIVE_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int BTN_FACEBOOK_ACTIVE_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * 3.
   */
  public static final int BTN_FACEBOOK_ACTIVE_RADIUS = 3;

  //</editor-fold>

  //<editor-fold desc="Chat">
  public static final int ELEMENT_CHAT_BLOCK_BG_COLOR = 0xFF8D1B00;

  /**
   * Chat-block text is centred and white with a 40%-alpha black border.
   */
  public static final String ELEMENT_CHAT_BLOCK_FONT = SDK_DEFAULT_FONT;
  /**
   * White.
   */
  public static final int ELEMENT_CHAT_BLOCK_FONT_COLOR = 0xFFFFFFFF;
  /**
   * 16.
   */
  public static final int ELEMENT_CHAT_BLOCK_FONT_SIZE = 16;
  /**
   * Centred, unlike own and user messages.
   */
  public static final int ELEMENT_CHAT_BLOCK_ALIGNMENT = Gravity.CENTER;
  /**
   * 1.
   */
  public static final int ELEMENT_CHAT_BLOCK_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String ELEMENT_CHAT_BLOCK_BORDER_STYLE = "SOLID";
  /**
   * The same value as the button borders.
   */
  public static final int ELEMENT_CHAT_BLOCK_BORDER_COLOR = 0x66000000;
  /**
   * Plain style.
   */
  public static final int ELEMENT_CHAT_BLOCK_FONT_WEIGHT = Typeface.NORMAL;

  /**
   * Own messages.
   */
  public static final String ELEMENT_CHAT_OWN_FONT = SDK_DEFAULT_FONT;
  /**
   * Own text is white; user text below is 0xFF333333.
   */
  public static final int ELEMENT_CHAT_OWN_FONT_COLOR = 0xFFFFFFFF;
  /**
   * 16.
   */
  public static final int ELEMENT_CHAT_OWN_FONT_SIZE = 16;
  /**
   * Own and user messages are both left-aligned at size 16.
   */
  public static final int ELEMENT_CHAT_OWN_ALIGNMENT = Gravity.LEFT;
  /**
   * Plain style.
   */
  public static final int ELEMENT_CHAT_OWN_FONT_WEIGHT = Typeface.NORMAL;

  /**
   * User messages.
   */
  public static final String ELEMENT_CHAT_USER_FONT = SDK_DEFAULT_FONT;
  /**
   * The same literal as the SDK default font colour.
   */
  public static final int ELEMENT_CHAT_USER_FONT_COLOR = 0xFF333333;
  /**
   * 16.
   */
  public static final int ELEMENT_CHAT_USER_FONT_SIZE = 16;
  /**
   * Left-aligned.
   */
  public static final int ELEMENT_CHAT_USER_ALIGNMENT = Gravity.LEFT;
  /**
   * Plain style.
   */
  public static final int ELEMENT_CHAT_USER_FONT_WEIGHT = Typeface.NORMAL;

  /**
   * The chat-list timestamp matches the notification timestamp value for value.
   */
  public static final int TXT_CHATLIST_TIMESTAMP_FONT_COLOR = 0xFF786950;
  /**
   * Default font.
   */
  public static final String TXT_CHATLIST_TIMESTAMP_FONT = SDK_DEFAULT_FONT;
  /**
   * 14.
   */
  public static final int TXT_CHATLIST_TIMESTAMP_FONT_SIZE = 14;
  /**
   * Left-aligned.
   */
  public static final int TXT_CHATLIST_TIMESTAMP_ALIGNMENT = Gravity.LEFT;
  /**
   * Plain style.
   */
  public static final int TXT_CHATLIST_TIMESTAMP_FONT_WEIGHT = Typeface.NORMAL;

  /**
   * These match the ELEMENT_USER_BOX_AVATAR_* values.
   */
  public static final int ELEMENT_AVATAR_RADIUS = 3;
  /**
   * 1.
   */
  public static final int ELEMENT_AVATAR_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String ELEMENT_AVATAR_BORDER_STYLE = "SOLID";
  /**
   * Opaque black.
   */
  public static final int ELEMENT_AVATAR_BORDER_COLOR = 0xFF000000;

  //</editor-fold>

  //<editor-fold desc="Notification">
  public static final String TXT_NOTIFICATION_TIMESTAMP_FONT = SDK_DEFAULT_FONT;
  /**
   * Notification timestamp.
   */
  public static final int TXT_NOTIFICATION_TIMESTAMP_FONT_SIZE = 14;
  /**
   * Left-aligned.
   */
  public static final int TXT_NOTIFICATION_TIMESTAMP_ALIGNMENT = Gravity.LEFT;
  /**
   * Shared with the chat-list timestamp.
   */
  public static final int TXT_NOTIFICATION_TIMESTAMP_FONT_COLOR = 0xFF786950;
  /**
   * Plain style.
   */
  public static final int TXT_NOTIFICATION_TIMESTAMP_FONT_WEIGHT = Typeface.NORMAL;

  /**
   * The same RGB as ELEMENT_GROUP_HEADER_BG_COLOR 0xE61A1A1A, but opaque.
   */
  public static final int ELEMENT_NOTIFICATION_BG_COLOR = 0xFF1A1A1A;
  /**
   * The four divider colours that follow all use alpha 0xFF.
   */
  public static final int ELEMENT_NOTIFICATION_DIVIDER_SAVE_GAME_BG_COLOR = 0xFF488EE7;
  /**
   * Opaque.
   */
  public static final int ELEMENT_NOTIFICATION_DIVIDER_ACHIEVEMENT_BG_COLOR = 0xFFFFC04C;
  /**
   * Opaque.
   */
  public static final int ELEMENT_NOTIFICATION_DIVIDER_HIGHSCORE_BG_COLOR = 0xFFFF7F2A;
  /**
   * Opaque.
   */
  public static final int ELEMENT_NOTIFICATION_DIVIDER_CONFIRMATION_BG_COLOR = 0xFF25C86A;

  /**
   * Notification title and content share every value: default font, CENTER, size 12, white and
   * plain style.
   */
  public static final String TXT_NOTIFICATIONS_TITLE_FONT = SDK_DEFAULT_FONT;
  /**
   * Default font.
   */
  public static final String TXT_NOTIFICATIONS_CONTENT_FONT = SDK_DEFAULT_FONT;
  /**
   * Centred.
   */
  public static final int TXT_NOTIFICATIONS_TITLE_ALIGNMENT = Gravity.CENTER;
  /**
   * 12.
   */
  public static final int TXT_NOTIFICATIONS_TITLE_FONT_SIZE = 12;
  /**
   * White.
   */
  public static final int TXT_NOTIFICATIONS_TITLE_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int TXT_NOTIFICATIONS_TITLE_FONT_WEIGHT = Typeface.NORMAL;
  /**
   * Centred.
   */
  public static final int TXT_NOTIFICATIONS_CONTENT_ALIGNMENT = Gravity.CENTER;
  /**
   * 12.
   */
  public static final int TXT_NOTIFICATIONS_CONTENT_FONT_SIZE = 12;
  /**
   * White.
   */
  public static final int TXT_NOTIFICATIONS_CONTENT_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Plain style.
   */
  public static final int TXT_NOTIFICATIONS_CONTENT_FONT_WEIGHT = Typeface.NORMAL;
  //</editor-fold>

  //<editor-fold desc="Button">
  public static final int BTN_CANCEL_ACTIVE_FONT_SIZE = 16;
  /**
   * Centred.
   */
  public static final int BTN_CANCEL_ACTIVE_ALIGNMENT = Gravity.CENTER;
  /**
   * White.
   */
  public static final int BTN_CANCEL_ACTIVE_FONT_COLOR = 0xFFFFFFFF;
  /**
   * Default font.
   */
  public static final String BTN_CANCEL_ACTIVE_FONT = SDK_DEFAULT_FONT;
  /**
   * 1.
   */
  public static final int BTN_CANCEL_ACTIVE_BORDER_WIDTH = 1;
  /**
   * "SOLID".
   */
  public static final String BTN_CANCEL_ACTIVE_BORDER_STYLE = "SOLID";
  /**
   * 40%-alpha black.
   */
  public static final int BTN_CANCEL_ACTIVE_BORDER_COLOR = 0x66000000;
  /**
   * Plain style.
   */
  public static final int BTN_CANCEL_ACTIVE_FONT_WEIGHT = Typeface.NORMAL;
  //</editor-fold>
}
