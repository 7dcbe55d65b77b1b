/*
 * Holds integer resource identifiers as compile-time constants, grouped into nested classes by
 * kind. A Styleable class adds int arrays that collect attribute identifiers, and index constants
 * that give each attribute's position in one of those arrays. Within any one nested class every
 * value has the same upper 16 bits (all Attr values start 0x7f04, all Layout values 0x7f0d), and
 * only the lower 16 bits differ. Nothing here runs or computes. The only state is static data, and
 * nothing checks that an index constant still matches its array, so arrays and indices must be
 * edited together. Because every int field is a constant variable, the Java compiler copies its
 * value into each class that uses it, so a changed value takes effect only after those classes are
 * recompiled.
 */
package app.res;

/**
 * Every member is static, so R2 is never instantiated for its data; callers name values as
 * R2.Attr.attr_01c6, R2.Styleable.styleable_0038_28 and so on.
 */
public final class R2 {
  /**
   * Both values share the upper half 0x7f03, which no other group in R2 uses, and they differ only
   * in the last digit.
   */
  public static final class Anim {
    public static final int anim_0000 = 0x7f030000;

    public static final int anim_0001 = 0x7f030001;
  }

  /**
   * Every Attr value starts 0x7f04. The Styleable arrays repeat many of these values as literal
   * numbers instead of referring to these fields, so editing a value here leaves every array
   * unchanged, and the arrays have to be edited by hand to stay in step.
   */
  public static final class Attr {
    /**
     * Fields are declared in no numeric order, for example 0x7f0401c6 comes before 0x7f040038.
     * Callers reach them by name, so moving or appending a declaration changes no value.
     */
    public static final int attr_01c6 = 0x7f0401c6;

    public static final int attr_01db = 0x7f0401db;

    public static final int attr_01dc = 0x7f0401dc;

    public static final int attr_0235 = 0x7f040235;

    public static final int attr_0242 = 0x7f040242;

    public static final int attr_0345 = 0x7f040345;

    public static final int attr_0346 = 0x7f040346;

    public static final int attr_0347 = 0x7f040347;

    public static final int attr_051d = 0x7f04051d;

    public static final int attr_0522 = 0x7f040522;

    public static final int attr_0523 = 0x7f040523;

    public static final int attr_0525 = 0x7f040525;

    public static final int attr_0526 = 0x7f040526;

    public static final int attr_0534 = 0x7f040534;

    public static final int attr_0535 = 0x7f040535;

    public static final int attr_0536 = 0x7f040536;

    public static final int attr_0537 = 0x7f040537;

    public static final int attr_0538 = 0x7f040538;

    public static final int attr_055f = 0x7f04055f;

    public static final int attr_0560 = 0x7f040560;

    public static final int attr_0561 = 0x7f040561;

    public static final int attr_0562 = 0x7f040562;

    public static final int attr_0563 = 0x7f040563;

    public static final int attr_0564 = 0x7f040564;

    public static final int attr_0565 = 0x7f040565;

    public static final int attr_0566 = 0x7f040566;

    /**
     * 0x7f040038 is the smallest Attr value. Each Styleable array that contains it is sorted
     * ascending, so it sits at position 0 in all of them and every matching index constant is 0.
     */
    public static final int attr_0038 = 0x7f040038;

    public static final int attr_0567 = 0x7f040567;

    public static final int attr_0039 = 0x7f040039;

    public static final int attr_0569 = 0x7f040569;

    public static final int attr_0041 = 0x7f040041;

    public static final int attr_0572 = 0x7f040572;

    public static final int attr_0047 = 0x7f040047;

    public static final int attr_057d = 0x7f04057d;

    public static final int attr_0057 = 0x7f040057;

    public static final int attr_059c = 0x7f04059c;

    public static final int attr_006a = 0x7f04006a;

    public static final int attr_05f4 = 0x7f0405f4;

    public static final int attr_0070 = 0x7f040070;

    public static final int attr_060f = 0x7f04060f;

    public static final int attr_0071 = 0x7f040071;

    public static final int attr_0621 = 0x7f040621;

    public static final int attr_0094 = 0x7f040094;

    public static final int attr_0622 = 0x7f040622;

    public static final int attr_011f = 0x7f04011f;

    public static final int attr_0626 = 0x7f040626;

    public static final int attr_0149 = 0x7f040149;

    public static final int attr_0627 = 0x7f040627;

    public static final int attr_019b = 0x7f04019b;

    public static final int attr_019c = 0x7f04019c;

    public static final int attr_019d = 0x7f04019d;

    public static final int attr_019e = 0x7f04019e;

    public static final int attr_019f = 0x7f04019f;

    public static final int attr_01a0 = 0x7f0401a0;

    public static final int attr_01bb = 0x7f0401bb;

    public static final int attr_01bd = 0x7f0401bd;

    public static final int attr_01be = 0x7f0401be;

    public static final int attr_01bf = 0x7f0401bf;

    public static final int attr_01c0 = 0x7f0401c0;

    public static final int attr_01c1 = 0x7f0401c1;

    public static final int attr_01c2 = 0x7f0401c2;

    public static final int attr_01c4 = 0x7f0401c4;

    public static final int attr_01c5 = 0x7f0401c5;
  }

  /**
   * Values share the upper half 0x7f06 and fall in short runs: 0x0023–0x0024, 0x00f0–0x00f7,
   * 0x0169–0x016b, then single values 0x017c, 0x01be, 0x01c1 and 0x01c2.
   */
  public static final class Bool {
    public static final int bool_0023 = 0x7f060023;

    public static final int bool_0024 = 0x7f060024;

    public static final int bool_00f0 = 0x7f0600f0;

    public static final int bool_00f1 = 0x7f0600f1;

    public static final int bool_00f2 = 0x7f0600f2;

    public static final int bool_00f3 = 0x7f0600f3;

    public static final int bool_00f4 = 0x7f0600f4;

    public static final int bool_00f5 = 0x7f0600f5;

    public static final int bool_00f6 = 0x7f0600f6;

    public static final int bool_00f7 = 0x7f0600f7;

    public static final int bool_0169 = 0x7f060169;

    public static final int bool_016a = 0x7f06016a;

    public static final int bool_016b = 0x7f06016b;

    public static final int bool_017c = 0x7f06017c;

    public static final int bool_01be = 0x7f0601be;

    public static final int bool_01c1 = 0x7f0601c1;

    public static final int bool_01c2 = 0x7f0601c2;
  }

  /**
   * Values share the upper half 0x7f07 and form the runs 0x005d–0x0063, 0x009c–0x00be,
   * 0x00c0–0x00c2, 0x00da–0x00dc and 0x01ce–0x01dc. The declarations interleave these runs, but
   * their order has no effect on any value.
   */
  public static final class Color2 {
    public static final int color_00af = 0x7f0700af;

    public static final int color_00b0 = 0x7f0700b0;

    public static final int color_00b1 = 0x7f0700b1;

    public static final int color_00b2 = 0x7f0700b2;

    public static final int color_00b3 = 0x7f0700b3;

    public static final int color_00b4 = 0x7f0700b4;

    public static final int color_00b5 = 0x7f0700b5;

    public static final int color_00b6 = 0x7f0700b6;

    public static final int color_00b7 = 0x7f0700b7;

    public static final int color_00b8 = 0x7f0700b8;

    public static final int color_00b9 = 0x7f0700b9;

    public static final int color_00ba = 0x7f0700ba;

    public static final int color_00bb = 0x7f0700bb;

    public static final int color_00bc = 0x7f0700bc;

    public static final int color_00bd = 0x7f0700bd;

    public static final int color_00be = 0x7f0700be;

    public static final int color_00c0 = 0x7f0700c0;

    public static final int color_00c1 = 0x7f0700c1;

    public static final int color_00c2 = 0x7f0700c2;

    public static final int color_00da = 0x7f0700da;

    public static final int color_00db = 0x7f0700db;

    public static final int color_00dc = 0x7f0700dc;

    public static final int color_01ce = 0x7f0701ce;

    public static final int color_01cf = 0x7f0701cf;

    public static final int color_01d0 = 0x7f0701d0;

    public static final int color_01d1 = 0x7f0701d1;

    public static final int color_005d = 0x7f07005d;

    public static final int color_01d2 = 0x7f0701d2;

    public static final int color_005e = 0x7f07005e;

    public static final int color_01d3 = 0x7f0701d3;

    public static final int color_005f = 0x7f07005f;

    public static final int color_01d4 = 0x7f0701d4;

    public static final int color_0060 = 0x7f070060;

    public static final int color_01d5 = 0x7f0701d5;

    public static final int color_0061 = 0x7f070061;

    public static final int color_01d6 = 0x7f0701d6;

    public static final int color_0062 = 0x7f070062;

    public static final int color_01d7 = 0x7f0701d7;

    public static final int color_0063 = 0x7f070063;

    public static final int color_01d8 = 0x7f0701d8;

    public static final int color_009c = 0x7f07009c;

    public static final int color_01d9 = 0x7f0701d9;

    public static final int color_009d = 0x7f07009d;

    public static final int color_01da = 0x7f0701da;

    public static final int color_009e = 0x7f07009e;

    public static final int color_01db = 0x7f0701db;

    public static final int color_009f = 0x7f07009f;

    public static final int color_01dc = 0x7f0701dc;

    public static final int color_00a0 = 0x7f0700a0;

    public static final int color_00a1 = 0x7f0700a1;

    public static final int color_00a2 = 0x7f0700a2;

    public static final int color_00a3 = 0x7f0700a3;

    public static final int color_00a4 = 0x7f0700a4;

    public static final int color_00a5 = 0x7f0700a5;

    public static final int color_00a6 = 0x7f0700a6;

    public static final int color_00a7 = 0x7f0700a7;

    public static final int color_00a8 = 0x7f0700a8;

    public static final int color_00a9 = 0x7f0700a9;

    public static final int color_00aa = 0x7f0700aa;

    public static final int color_00ab = 0x7f0700ab;

    public static final int color_00ac = 0x7f0700ac;

    public static final int color_00ad = 0x7f0700ad;

    public static final int color_00ae = 0x7f0700ae;
  }

  /**
   * Values share the upper half 0x7f08 and fall in two contiguous runs, 0x00dd–0x012b (79 values)
   * and 0x0242–0x024d (12 values), declared interleaved in pairs.
   */
  public static final class Dimen {
    public static final int dimen_00f7 = 0x7f0800f7;

    public static final int dimen_012b = 0x7f08012b;

    public static final int dimen_00f8 = 0x7f0800f8;

    public static final int dimen_0242 = 0x7f080242;

    public static final int dimen_00f9 = 0x7f0800f9;

    public static final int dimen_0243 = 0x7f080243;

    public static final int dimen_00fa = 0x7f0800fa;

    public static final int dimen_0244 = 0x7f080244;

    public static final int dimen_00fb = 0x7f0800fb;

    public static final int dimen_0245 = 0x7f080245;

    public static final int dimen_00fc = 0x7f0800fc;

    public static final int dimen_0246 = 0x7f080246;

    public static final int dimen_00fd = 0x7f0800fd;

    public static final int dimen_0247 = 0x7f080247;

    public static final int dimen_00fe = 0x7f0800fe;

    public static final int dimen_0248 = 0x7f080248;

    public static final int dimen_00ff = 0x7f0800ff;

    public static final int dimen_0249 = 0x7f080249;

    public static final int dimen_0100 = 0x7f080100;

    public static final int dimen_024a = 0x7f08024a;

    public static final int dimen_0101 = 0x7f080101;

    public static final int dimen_024b = 0x7f08024b;

    public static final int dimen_0102 = 0x7f080102;

    public static final int dimen_024c = 0x7f08024c;

    public static final int dimen_0103 = 0x7f080103;

    public static final int dimen_024d = 0x7f08024d;

    public static final int dimen_0104 = 0x7f080104;

    public static final int dimen_0105 = 0x7f080105;

    public static final int dimen_0106 = 0x7f080106;

    public static final int dimen_0107 = 0x7f080107;

    public static final int dimen_0108 = 0x7f080108;

    public static final int dimen_0109 = 0x7f080109;

    public static final int dimen_010a = 0x7f08010a;

    public static final int dimen_010b = 0x7f08010b;

    public static final int dimen_010c = 0x7f08010c;

    public static final int dimen_010d = 0x7f08010d;

    public static final int dimen_010e = 0x7f08010e;

    public static final int dimen_010f = 0x7f08010f;

    public static final int dimen_0110 = 0x7f080110;

    public static final int dimen_00dd = 0x7f0800dd;

    public static final int dimen_0111 = 0x7f080111;

    public static final int dimen_00de = 0x7f0800de;

    public static final int dimen_0112 = 0x7f080112;

    public static final int dimen_00df = 0x7f0800df;

    public static final int dimen_0113 = 0x7f080113;

    public static final int dimen_00e0 = 0x7f0800e0;

    public static final int dimen_0114 = 0x7f080114;

    public static final int dimen_00e1 = 0x7f0800e1;

    public static final int dimen_0115 = 0x7f080115;

    public static final int dimen_00e2 = 0x7f0800e2;

    public static final int dimen_0116 = 0x7f080116;

    public static final int dimen_00e3 = 0x7f0800e3;

    public static final int dimen_0117 = 0x7f080117;

    public static final int dimen_00e4 = 0x7f0800e4;

    public static final int dimen_0118 = 0x7f080118;

    public static final int dimen_00e5 = 0x7f0800e5;

    public static final int dimen_0119 = 0x7f080119;

    public static final int dimen_00e6 = 0x7f0800e6;

    public static final int dimen_011a = 0x7f08011a;

    public static final int dimen_00e7 = 0x7f0800e7;

    public static final int dimen_011b = 0x7f08011b;

    public static final int dimen_00e8 = 0x7f0800e8;

    public static final int dimen_011c = 0x7f08011c;

    public static final int dimen_00e9 = 0x7f0800e9;

    public static final int dimen_011d = 0x7f08011d;

    public static final int dimen_00ea = 0x7f0800ea;

    public static final int dimen_011e = 0x7f08011e;

    public static final int dimen_00eb = 0x7f0800eb;

    public static final int dimen_011f = 0x7f08011f;

    public static final int dimen_00ec = 0x7f0800ec;

    public static final int dimen_0120 = 0x7f080120;

    public static final int dimen_00ed = 0x7f0800ed;

    public static final int dimen_0121 = 0x7f080121;

    public static final int dimen_00ee = 0x7f0800ee;

    public static final int dimen_0122 = 0x7f080122;

    public static final int dimen_00ef = 0x7f0800ef;

    public static final int dimen_0123 = 0x7f080123;

    public static final int dimen_00f0 = 0x7f0800f0;

    public static final int dimen_0124 = 0x7f080124;

    public static final int dimen_00f1 = 0x7f0800f1;

    public static final int dimen_0125 = 0x7f080125;

    public static final int dimen_00f2 = 0x7f0800f2;

    public static final int dimen_0126 = 0x7f080126;

    public static final int dimen_00f3 = 0x7f0800f3;

    public static final int dimen_0127 = 0x7f080127;

    public static final int dimen_00f4 = 0x7f0800f4;

    public static final int dimen_0128 = 0x7f080128;

    public static final int dimen_00f5 = 0x7f0800f5;

    public static final int dimen_0129 = 0x7f080129;

    public static final int dimen_00f6 = 0x7f0800f6;

    public static final int dimen_012a = 0x7f08012a;
  }

  /**
   * Its single value has the upper half 0x7f09 and a low half of zero, the first in its group.
   */
  public static final class Fraction {
    public static final int fraction_0000 = 0x7f090000;
  }

  /**
   * Values share the upper half 0x7f0a and range from 0x7f0a0016 up to 0x7f0a064a. They are
   * declared three runs at a time, so numeric order has to be read from the values, not from the
   * layout.
   */
  public static final class Id {
    public static final int id_0030 = 0x7f0a0030;

    public static final int id_01b2 = 0x7f0a01b2;

    public static final int id_04c0 = 0x7f0a04c0;

    public static final int id_0031 = 0x7f0a0031;

    public static final int id_01b3 = 0x7f0a01b3;

    public static final int id_04c2 = 0x7f0a04c2;

    public static final int id_0032 = 0x7f0a0032;

    public static final int id_01b4 = 0x7f0a01b4;

    public static final int id_04fc = 0x7f0a04fc;

    public static final int id_0033 = 0x7f0a0033;

    public static final int id_01b5 = 0x7f0a01b5;

    public static final int id_0500 = 0x7f0a0500;

    public static final int id_0034 = 0x7f0a0034;

    public static final int id_01b6 = 0x7f0a01b6;

    public static final int id_0506 = 0x7f0a0506;

    public static final int id_0035 = 0x7f0a0035;

    public static final int id_01b7 = 0x7f0a01b7;

    public static final int id_0612 = 0x7f0a0612;

    public static final int id_0036 = 0x7f0a0036;

    public static final int id_01b8 = 0x7f0a01b8;

    public static final int id_0636 = 0x7f0a0636;

    public static final int id_0037 = 0x7f0a0037;

    public static final int id_01b9 = 0x7f0a01b9;

    public static final int id_064a = 0x7f0a064a;

    public static final int id_0041 = 0x7f0a0041;

    public static final int id_01ba = 0x7f0a01ba;

    public static final int id_0043 = 0x7f0a0043;

    public static final int id_01bb = 0x7f0a01bb;

    public static final int id_0044 = 0x7f0a0044;

    public static final int id_01bc = 0x7f0a01bc;

    public static final int id_004b = 0x7f0a004b;

    public static final int id_01bd = 0x7f0a01bd;

    public static final int id_004c = 0x7f0a004c;

    public static final int id_01be = 0x7f0a01be;

    public static final int id_0055 = 0x7f0a0055;

    public static final int id_01bf = 0x7f0a01bf;

    public static final int id_005c = 0x7f0a005c;

    public static final int id_01c0 = 0x7f0a01c0;

    public static final int id_0077 = 0x7f0a0077;

    public static final int id_01c1 = 0x7f0a01c1;

    public static final int id_0079 = 0x7f0a0079;

    public static final int id_01c2 = 0x7f0a01c2;

    public static final int id_009f = 0x7f0a009f;

    public static final int id_01c3 = 0x7f0a01c3;

    public static final int id_00a3 = 0x7f0a00a3;

    public static final int id_01c4 = 0x7f0a01c4;

    public static final int id_00be = 0x7f0a00be;

    public static final int id_01ca = 0x7f0a01ca;

    public static final int id_0131 = 0x7f0a0131;

    public static final int id_01d2 = 0x7f0a01d2;

    public static final int id_017a = 0x7f0a017a;

    public static final int id_01d6 = 0x7f0a01d6;

    public static final int id_0194 = 0x7f0a0194;

    public static final int id_01d7 = 0x7f0a01d7;

    public static final int id_0195 = 0x7f0a0195;

    public static final int id_01e1 = 0x7f0a01e1;

    public static final int id_0196 = 0x7f0a0196;

    public static final int id_0236 = 0x7f0a0236;

    public static final int id_0197 = 0x7f0a0197;

    public static final int id_0237 = 0x7f0a0237;

    public static final int id_0016 = 0x7f0a0016;

    public static final int id_0198 = 0x7f0a0198;

    public static final int id_0289 = 0x7f0a0289;

    public static final int id_0017 = 0x7f0a0017;

    public static final int id_0199 = 0x7f0a0199;

    public static final int id_0291 = 0x7f0a0291;

    public static final int id_0018 = 0x7f0a0018;

    public static final int id_019a = 0x7f0a019a;

    public static final int id_0294 = 0x7f0a0294;

    public static final int id_0019 = 0x7f0a0019;

    public static final int id_019b = 0x7f0a019b;

    public static final int id_02df = 0x7f0a02df;

    public static final int id_001a = 0x7f0a001a;

    public static final int id_019c = 0x7f0a019c;

    public static final int id_02e0 = 0x7f0a02e0;

    public static final int id_001b = 0x7f0a001b;

    public static final int id_019d = 0x7f0a019d;

    public static final int id_0320 = 0x7f0a0320;

    public static final int id_001c = 0x7f0a001c;

    public static final int id_019e = 0x7f0a019e;

    public static final int id_0321 = 0x7f0a0321;

    public static final int id_001d = 0x7f0a001d;

    public static final int id_019f = 0x7f0a019f;

    public static final int id_035b = 0x7f0a035b;

    public static final int id_001e = 0x7f0a001e;

    public static final int id_01a0 = 0x7f0a01a0;

    public static final int id_0365 = 0x7f0a0365;

    public static final int id_001f = 0x7f0a001f;

    public static final int id_01a1 = 0x7f0a01a1;

    public static final int id_0366 = 0x7f0a0366;

    public static final int id_0020 = 0x7f0a0020;

    public static final int id_01a2 = 0x7f0a01a2;

    public static final int id_0367 = 0x7f0a0367;

    public static final int id_0021 = 0x7f0a0021;

    public static final int id_01a3 = 0x7f0a01a3;

    public static final int id_0368 = 0x7f0a0368;

    public static final int id_0022 = 0x7f0a0022;

    public static final int id_01a4 = 0x7f0a01a4;

    public static final int id_0369 = 0x7f0a0369;

    public static final int id_0023 = 0x7f0a0023;

    public static final int id_01a5 = 0x7f0a01a5;

    public static final int id_03f2 = 0x7f0a03f2;

    public static final int id_0024 = 0x7f0a0024;

    public static final int id_01a6 = 0x7f0a01a6;

    public static final int id_03f5 = 0x7f0a03f5;

    public static final int id_0025 = 0x7f0a0025;

    public static final int id_01a7 = 0x7f0a01a7;

    public static final int id_047e = 0x7f0a047e;

    public static final int id_0026 = 0x7f0a0026;

    public static final int id_01a8 = 0x7f0a01a8;

    public static final int id_048f = 0x7f0a048f;

    public static final int id_0027 = 0x7f0a0027;

    public static final int id_01a9 = 0x7f0a01a9;

    public static final int id_04a8 = 0x7f0a04a8;

    public static final int id_0028 = 0x7f0a0028;

    public static final int id_01aa = 0x7f0a01aa;

    public static final int id_04af = 0x7f0a04af;

    public static final int id_0029 = 0x7f0a0029;

    public static final int id_01ab = 0x7f0a01ab;

    public static final int id_04b0 = 0x7f0a04b0;

    public static final int id_002a = 0x7f0a002a;

    public static final int id_01ac = 0x7f0a01ac;

    public static final int id_04b1 = 0x7f0a04b1;

    public static final int id_002b = 0x7f0a002b;

    public static final int id_01ad = 0x7f0a01ad;

    public static final int id_04b2 = 0x7f0a04b2;

    public static final int id_002c = 0x7f0a002c;

    public static final int id_01ae = 0x7f0a01ae;

    public static final int id_04b6 = 0x7f0a04b6;

    public static final int id_002d = 0x7f0a002d;

    public static final int id_01af = 0x7f0a01af;

    public static final int id_04b8 = 0x7f0a04b8;

    public static final int id_002e = 0x7f0a002e;

    public static final int id_01b0 = 0x7f0a01b0;

    public static final int id_04b9 = 0x7f0a04b9;

    public static final int id_002f = 0x7f0a002f;

    public static final int id_01b1 = 0x7f0a01b1;

    public static final int id_04ba = 0x7f0a04ba;
  }

  /**
   * This nested class is named Integer, so inside R2, and in any file that imports
   * app.res.R2.Integer, the simple name Integer means this class, and java.lang.Integer must be
   * written out in full there. Its four values share the upper half 0x7f0b.
   */
  public static final class Integer {
    public static final int integer_0004 = 0x7f0b0004;

    public static final int integer_0009 = 0x7f0b0009;

    public static final int integer_000a = 0x7f0b000a;

    public static final int integer_001e = 0x7f0b001e;
  }

  /**
   * Values share the upper half 0x7f0d: the single value 0x0081, the run 0x00a3–0x00ad, and the
   * run 0x0137–0x0145, whose last value is declared first.
   */
  public static final class Layout {
    public static final int layout_0145 = 0x7f0d0145;

    public static final int layout_0081 = 0x7f0d0081;

    public static final int layout_00a3 = 0x7f0d00a3;

    public static final int layout_00a4 = 0x7f0d00a4;

    public static final int layout_00a5 = 0x7f0d00a5;

    public static final int layout_00a6 = 0x7f0d00a6;

    public static final int layout_00a7 = 0x7f0d00a7;

    public static final int layout_00a8 = 0x7f0d00a8;

    public static final int layout_00a9 = 0x7f0d00a9;

    public static final int layout_00aa = 0x7f0d00aa;

    public static final int layout_00ab = 0x7f0d00ab;

    public static final int layout_00ac = 0x7f0d00ac;

    public static final int layout_00ad = 0x7f0d00ad;

    public static final int layout_0137 = 0x7f0d0137;

    public static final int layout_0138 = 0x7f0d0138;

    public static final int layout_0139 = 0x7f0d0139;

    public static final int layout_013a = 0x7f0d013a;

    public static final int layout_013b = 0x7f0d013b;

    public static final int layout_013c = 0x7f0d013c;

    public static final int layout_013d = 0x7f0d013d;

    public static final int layout_013e = 0x7f0d013e;

    public static final int layout_013f = 0x7f0d013f;

    public static final int layout_0140 = 0x7f0d0140;

    public static final int layout_0141 = 0x7f0d0141;

    public static final int layout_0142 = 0x7f0d0142;

    public static final int layout_0143 = 0x7f0d0143;

    public static final int layout_0144 = 0x7f0d0144;
  }

  /**
   * Two values with the upper half 0x7f10 that differ only in the last digit.
   */
  public static final class Mipmap {
    public static final int mipmap_0000 = 0x7f100000;

    public static final int mipmap_0001 = 0x7f100001;
  }

  /**
   * Values share the upper half 0x7f11. Together they cover the contiguous run 0x0034–0x0066 (51
   * values) plus one more, 52 fields in all.
   */
  public static final class Str {
    public static final int string_004e = 0x7f11004e;

    public static final int string_004f = 0x7f11004f;

    public static final int string_0050 = 0x7f110050;

    public static final int string_0051 = 0x7f110051;

    public static final int string_0052 = 0x7f110052;

    public static final int string_0053 = 0x7f110053;

    public static final int string_0054 = 0x7f110054;

    public static final int string_0055 = 0x7f110055;

    public static final int string_0056 = 0x7f110056;

    public static final int string_0057 = 0x7f110057;

    public static final int string_0058 = 0x7f110058;

    public static final int string_0059 = 0x7f110059;

    public static final int string_005a = 0x7f11005a;

    public static final int string_005b = 0x7f11005b;

    public static final int string_005c = 0x7f11005c;

    public static final int string_005d = 0x7f11005d;

    public static final int string_005e = 0x7f11005e;

    public static final int string_005f = 0x7f11005f;

    public static final int string_0060 = 0x7f110060;

    public static final int string_0061 = 0x7f110061;

    public static final int string_0062 = 0x7f110062;

    public static final int string_0063 = 0x7f110063;

    public static final int string_0064 = 0x7f110064;

    public static final int string_0065 = 0x7f110065;

    public static final int string_0066 = 0x7f110066;

    /**
     * The only Str value outside the run 0x7f110034–0x7f110066; it sits between the two halves of
     * that run in declaration order.
     */
    public static final int string_00da = 0x7f1100da;

    public static final int string_0034 = 0x7f110034;

    public static final int string_0035 = 0x7f110035;

    public static final int string_0036 = 0x7f110036;

    public static final int string_0037 = 0x7f110037;

    public static final int string_0038 = 0x7f110038;

    public static final int string_0039 = 0x7f110039;

    public static final int string_003a = 0x7f11003a;

    public static final int string_003b = 0x7f11003b;

    public static final int string_003c = 0x7f11003c;

    public static final int string_003d = 0x7f11003d;

    public static final int string_003e = 0x7f11003e;

    public static final int string_003f = 0x7f11003f;

    public static final int string_0040 = 0x7f110040;

    public static final int string_0041 = 0x7f110041;

    public static final int string_0042 = 0x7f110042;

    public static final int string_0043 = 0x7f110043;

    public static final int string_0044 = 0x7f110044;

    public static final int string_0045 = 0x7f110045;

    public static final int string_0046 = 0x7f110046;

    public static final int string_0047 = 0x7f110047;

    public static final int string_0048 = 0x7f110048;

    public static final int string_0049 = 0x7f110049;

    public static final int string_004a = 0x7f11004a;

    public static final int string_004b = 0x7f11004b;

    public static final int string_004c = 0x7f11004c;

    public static final int string_004d = 0x7f11004d;
  }

  /**
   * Values share the upper half 0x7f12 and cover the contiguous run 0x00f9–0x0119, the run
   * 0x01d8–0x01e1, and the pair 0x02cb–0x02cc. Within the first run, 0x0114 is declared out of
   * place, which affects no value.
   */
  public static final class Style {
    public static final int style_0112 = 0x7f120112;

    public static final int style_0113 = 0x7f120113;

    public static final int style_0115 = 0x7f120115;

    public static final int style_0116 = 0x7f120116;

    public static final int style_0117 = 0x7f120117;

    public static final int style_0118 = 0x7f120118;

    public static final int style_0119 = 0x7f120119;

    public static final int style_01d8 = 0x7f1201d8;

    public static final int style_01d9 = 0x7f1201d9;

    public static final int style_01da = 0x7f1201da;

    public static final int style_01db = 0x7f1201db;

    public static final int style_01dc = 0x7f1201dc;

    public static final int style_01dd = 0x7f1201dd;

    public static final int style_01de = 0x7f1201de;

    public static final int style_01df = 0x7f1201df;

    public static final int style_01e0 = 0x7f1201e0;

    public static final int style_01e1 = 0x7f1201e1;

    public static final int style_02cb = 0x7f1202cb;

    public static final int style_02cc = 0x7f1202cc;

    public static final int style_00f9 = 0x7f1200f9;

    public static final int style_00fa = 0x7f1200fa;

    public static final int style_00fb = 0x7f1200fb;

    public static final int style_00fc = 0x7f1200fc;

    public static final int style_00fd = 0x7f1200fd;

    public static final int style_00fe = 0x7f1200fe;

    public static final int style_00ff = 0x7f1200ff;

    public static final int style_0100 = 0x7f120100;

    public static final int style_0101 = 0x7f120101;

    public static final int style_0102 = 0x7f120102;

    public static final int style_0114 = 0x7f120114;

    public static final int style_0103 = 0x7f120103;

    public static final int style_0104 = 0x7f120104;

    public static final int style_0105 = 0x7f120105;

    public static final int style_0106 = 0x7f120106;

    public static final int style_0107 = 0x7f120107;

    public static final int style_0108 = 0x7f120108;

    public static final int style_0109 = 0x7f120109;

    public static final int style_010a = 0x7f12010a;

    public static final int style_010b = 0x7f12010b;

    public static final int style_010c = 0x7f12010c;

    public static final int style_010d = 0x7f12010d;

    public static final int style_010e = 0x7f12010e;

    public static final int style_010f = 0x7f12010f;

    public static final int style_0110 = 0x7f120110;

    public static final int style_0111 = 0x7f120111;
  }

  // Arrays list attribute ids; each index constant is the position of that attribute in its array.
  public static final class Styleable {
    /**
     * Index into styleable_0038_28's neighbour styleable_01bd_7, which is declared further down.
     * 0x7f0401bf is that array's third entry, after 0x7f0401bd and 0x7f0401be, hence 2. Index
     * constants for different arrays are interleaved throughout this class, so locate them by
     * name, not by where they sit.
     */
    public static final int styleable_01bd_7_attr_01bf = 2;

    /**
     * The same attribute 0x7f040563 is at 20 in styleable_0038_28 but at 19 here. Of the ids
     * styleable_0038_28 has and this array lacks, only 0x7f040047 is smaller than 0x7f040563, so
     * the position drops by one. An index is valid only for the array named at the start of the
     * constant.
     */
    public static final int styleable_0038_25_attr_0563 = 19;

    /**
     * Twenty-eight ids in strictly ascending order, so each index constant equals the number of
     * smaller ids in the array. Inserting an id shifts every later position by one, and each
     * affected index constant must then be raised by hand. The array is one shared instance: final
     * fixes only the reference, and a write to an element would be seen by every reader.
     */
    public static final int[] styleable_0038_28 = {0x7f040038, 0x7f040039, 0x7f040047, 0x7f040070, 0x7f040071, 0x7f040094, 0x7f04011f, 0x7f0401a0, 0x7f040345, 0x7f040346, 0x7f040522, 0x7f040526, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f040560, 0x7f040561, 0x7f040562, 0x7f040563, 0x7f040564, 0x7f040565, 0x7f040566, 0x7f040567, 0x7f0405f4, 0x7f04060f, 0x7f040622};

    /**
     * styleable_0038_36 has seven ids below 0x7f040537 that styleable_0038_28 lacks (0x…057, 149,
     * 1db, 1dc, 235, 347, 523). So this attribute's index 15 there becomes 15 + 7 = 22 here.
     */
    public static final int styleable_0038_36_attr_0537 = 22;

    public static final int styleable_01bd_7_attr_01c0 = 3;

    public static final int styleable_0038_25_attr_0564 = 20;

    /**
     * 0x7f040038 is the smallest entry, so it takes position 0. It is also first in
     * styleable_0038_14, _25, _32 and _36.
     */
    public static final int styleable_0038_28_attr_0038 = 0;

    public static final int styleable_0038_36_attr_0538 = 23;

    public static final int styleable_01bd_7_attr_01c1 = 4;

    public static final int styleable_0038_25_attr_0566 = 21;

    public static final int styleable_0038_28_attr_0039 = 1;

    public static final int styleable_0038_36_attr_055f = 24;

    public static final int styleable_01bd_7_attr_01c2 = 5;

    public static final int styleable_0038_25_attr_05f4 = 22;

    public static final int styleable_0038_28_attr_0047 = 2;

    public static final int styleable_0038_36_attr_0564 = 25;

    public static final int styleable_01bd_7_attr_01c3 = 6;

    public static final int styleable_0038_25_attr_060f = 23;

    public static final int styleable_0038_28_attr_0070 = 3;

    public static final int styleable_0038_36_attr_0565 = 26;

    /**
     * Five ids starting 0x0101, then five starting 0x7f04. All are positive ints, so ascending
     * order puts every 0x0101 id first, which gives positions 0–4 to the android_ index constants
     * and 5–9 to the attr_ ones.
     */
    public static final int[] styleable_0532_10 = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401bb, 0x7f0401c4, 0x7f0401c5, 0x7f0401c6, 0x7f040621};

    public static final int styleable_0038_25_attr_0622 = 24;

    public static final int styleable_0038_28_attr_0071 = 4;

    public static final int styleable_0038_36_attr_0566 = 27;

    /**
     * First of the ten entries; the ten index constants for this array run 0 through 9 with no
     * repeats.
     */
    public static final int styleable_0532_10_android_0532 = 0;

    /**
     * Thirty-two ascending ids. Every one of them also appears in styleable_0038_36, which adds
     * 0x7f040047, 0x7f040070, 0x7f040565 and 0x7f040567. So an attribute's index here is its index
     * there minus how many of those four ids are smaller.
     */
    public static final int[] styleable_0038_32 = {0x7f040038, 0x7f040039, 0x7f040057, 0x7f040071, 0x7f040094, 0x7f04011f, 0x7f040149, 0x7f0401a0, 0x7f0401db, 0x7f0401dc, 0x7f040235, 0x7f040345, 0x7f040346, 0x7f040347, 0x7f040522, 0x7f040523, 0x7f040526, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f04055f, 0x7f040564, 0x7f040566, 0x7f040569, 0x7f04059c, 0x7f0405f4, 0x7f04060f, 0x7f040622, 0x7f040626, 0x7f040627};

    public static final int styleable_0038_28_attr_0094 = 5;

    public static final int styleable_0038_36_attr_0567 = 28;

    public static final int styleable_0532_10_android_0533 = 1;

    /**
     * Smallest id in styleable_0038_32, hence position 0.
     */
    public static final int styleable_0038_32_attr_0038 = 0;

    public static final int styleable_0038_28_attr_011f = 6;

    public static final int styleable_0038_36_attr_0569 = 29;

    public static final int styleable_0532_10_android_053f = 2;

    public static final int styleable_0038_32_attr_0039 = 1;

    public static final int styleable_0038_28_attr_01a0 = 7;

    public static final int styleable_0038_36_attr_059c = 30;

    public static final int styleable_0532_10_android_056f = 3;

    /**
     * Here the third id is 0x7f040057, whereas styleable_0038_28 has 0x7f040047 at the same spot.
     * Index 2 therefore names different attributes in the two arrays, and indices cannot be reused
     * across them.
     */
    public static final int styleable_0038_32_attr_0057 = 2;

    public static final int styleable_0038_28_attr_0345 = 8;

    public static final int styleable_0038_36_attr_05f4 = 31;

    public static final int styleable_0532_10_android_0570 = 4;

    public static final int styleable_0038_32_attr_0071 = 3;

    public static final int styleable_0038_28_attr_0346 = 9;

    public static final int styleable_0038_36_attr_060f = 32;

    /**
     * 0x7f0401bb is the smallest 0x7f04 id in styleable_0532_10. It follows the five 0x0101 ids,
     * so its position is 5.
     */
    public static final int styleable_0532_10_attr_01bb = 5;

    public static final int styleable_0038_32_attr_0094 = 4;

    public static final int styleable_0038_28_attr_0522 = 10;

    public static final int styleable_0038_36_attr_0622 = 33;

    public static final int styleable_0532_10_attr_01c4 = 6;

    public static final int styleable_0038_32_attr_011f = 5;

    public static final int styleable_0038_28_attr_0526 = 11;

    public static final int styleable_0038_36_attr_0626 = 34;

    public static final int styleable_0532_10_attr_01c5 = 7;

    public static final int styleable_0038_32_attr_0149 = 6;

    public static final int styleable_0038_28_attr_0534 = 12;

    public static final int styleable_0038_36_attr_0627 = 35;

    public static final int styleable_0532_10_attr_01c6 = 8;

    public static final int styleable_0038_32_attr_01a0 = 7;

    public static final int styleable_0038_28_attr_0535 = 13;

    /**
     * Last of ten entries, so its index is the array length minus one; any id appended later would
     * take 10.
     */
    public static final int styleable_0532_10_attr_0621 = 9;

    public static final int styleable_0038_32_attr_01db = 8;

    public static final int styleable_0038_28_attr_0536 = 14;

    /**
     * All twelve ids start 0x0101, so every index constant for this array carries the android_
     * prefix. Sorted ascending, the positions run 0–11 in the order of the low digits, for example
     * 0x01010201 at 6 and 0x0101020b at 7.
     */
    public static final int[] styleable_019d_12 = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};

    public static final int styleable_0038_32_attr_01dc = 9;

    public static final int styleable_0038_28_attr_0537 = 15;

    /**
     * Smallest of the twelve ids, hence 0.
     */
    public static final int styleable_019d_12_android_019d = 0;

    public static final int styleable_0038_32_attr_0235 = 10;

    public static final int styleable_0038_28_attr_0538 = 16;

    public static final int styleable_019d_12_android_019e = 1;

    public static final int styleable_0038_32_attr_0345 = 11;

    public static final int styleable_0038_28_attr_0560 = 17;

    public static final int styleable_019d_12_android_01a1 = 2;

    public static final int styleable_0038_32_attr_0346 = 12;

    public static final int styleable_0038_28_attr_0561 = 18;

    public static final int styleable_019d_12_android_01a2 = 3;

    public static final int styleable_0038_32_attr_0347 = 13;

    public static final int styleable_0038_28_attr_0562 = 19;

    public static final int styleable_019d_12_android_01a3 = 4;

    public static final int styleable_0038_32_attr_0522 = 14;

    public static final int styleable_0038_28_attr_0563 = 20;

    public static final int styleable_019d_12_android_01a4 = 5;

    public static final int styleable_0038_32_attr_0523 = 15;

    public static final int styleable_0038_28_attr_0564 = 21;

    public static final int styleable_019d_12_android_0201 = 6;

    public static final int styleable_0038_32_attr_0526 = 16;

    public static final int styleable_0038_28_attr_0565 = 22;

    public static final int styleable_019d_12_android_020b = 7;

    public static final int styleable_0038_32_attr_0534 = 17;

    public static final int styleable_0038_28_attr_0566 = 23;

    public static final int styleable_019d_12_android_0510 = 8;

    public static final int styleable_0038_32_attr_0535 = 18;

    public static final int styleable_0038_28_attr_0567 = 24;

    /**
     * A one-element array; its only valid index is 0, and it holds the same value as
     * Attr.attr_0523.
     */
    public static final int[] styleable_0523_1 = {0x7f040523};

    public static final int styleable_019d_12_android_0511 = 9;

    public static final int styleable_0038_32_attr_0536 = 19;

    public static final int styleable_0038_28_attr_05f4 = 25;

    public static final int styleable_0523_1_attr_0523 = 0;

    public static final int styleable_019d_12_android_0512 = 10;

    public static final int styleable_0038_32_attr_0537 = 20;

    public static final int styleable_0038_28_attr_060f = 26;

    /**
     * Three 0x0101 ids followed by two 0x7f04 ids, ascending. Its first entry, 0x010101a5, is also
     * the first entry of styleable_01a5_2, but the second entries differ (0x0101031f here,
     * 0x01010514 there), so index 1 names different attributes in the two arrays.
     */
    public static final int[] styleable_01a5_5 = {0x010101a5, 0x0101031f, 0x01010647, 0x7f040041, 0x7f040239};

    public static final int styleable_019d_12_android_0513 = 11;

    public static final int styleable_0038_32_attr_0538 = 21;

    public static final int styleable_0038_28_attr_0622 = 27;

    /**
     * Shared first entry with styleable_01a5_2, where it is also at 0.
     */
    public static final int styleable_01a5_5_android_01a5 = 0;

    /**
     * Two ascending ids; valid indices are 0 and 1 only.
     */
    public static final int[] styleable_01a5_2 = {0x010101a5, 0x01010514};

    public static final int styleable_0038_32_attr_055f = 22;

    /**
     * The largest array, 36 ascending ids. It contains every id of styleable_0038_32 but not
     * 0x7f040560–0x7f040563, which styleable_0038_28 has. Its 36 index constants cover positions
     * 0–35 exactly once.
     */
    public static final int[] styleable_0038_36 = {0x7f040038, 0x7f040039, 0x7f040047, 0x7f040057, 0x7f040070, 0x7f040071, 0x7f040094, 0x7f04011f, 0x7f040149, 0x7f0401a0, 0x7f0401db, 0x7f0401dc, 0x7f040235, 0x7f040345, 0x7f040346, 0x7f040347, 0x7f040522, 0x7f040523, 0x7f040526, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f04055f, 0x7f040564, 0x7f040565, 0x7f040566, 0x7f040567, 0x7f040569, 0x7f04059c, 0x7f0405f4, 0x7f04060f, 0x7f040622, 0x7f040626, 0x7f040627};

    public static final int styleable_01a5_5_android_031f = 1;

    public static final int styleable_01a5_2_android_01a5 = 0;

    public static final int styleable_0038_32_attr_0564 = 23;

    public static final int styleable_0038_36_attr_0038 = 0;

    public static final int styleable_01a5_5_android_0647 = 2;

    public static final int styleable_01a5_2_android_0514 = 1;

    public static final int styleable_0038_32_attr_0566 = 24;

    public static final int styleable_0038_36_attr_0039 = 1;

    public static final int styleable_01a5_5_attr_0041 = 3;

    /**
     * Every id here is also in styleable_0038_28, which adds 0x7f040047, 0x7f040565 and
     * 0x7f040567. An index here is the styleable_0038_28 index minus how many of those three are
     * smaller. For example, 0x7f0405f4 is at 25 there and 25 − 3 = 22 here, matching
     * styleable_0038_25_attr_05f4.
     */
    public static final int[] styleable_0038_25 = {0x7f040038, 0x7f040039, 0x7f040070, 0x7f040071, 0x7f040094, 0x7f04011f, 0x7f0401a0, 0x7f040345, 0x7f040346, 0x7f040522, 0x7f040526, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f040560, 0x7f040561, 0x7f040562, 0x7f040563, 0x7f040564, 0x7f040566, 0x7f0405f4, 0x7f04060f, 0x7f040622};

    public static final int styleable_0038_32_attr_0569 = 25;

    public static final int styleable_0038_36_attr_0047 = 2;

    public static final int styleable_01a5_5_attr_0239 = 4;

    /**
     * Smallest entry, hence 0, the same as in the other arrays that begin with 0x7f040038.
     */
    public static final int styleable_0038_25_attr_0038 = 0;

    public static final int styleable_0038_32_attr_059c = 26;

    public static final int styleable_0038_36_attr_0057 = 3;

    /**
     * Fourteen ascending ids, all also present in styleable_0038_25. For example, 0x7f040345 is at
     * 5 here but at 7 there, because 0x7f04011f and 0x7f0401a0 precede it there and do not appear
     * here.
     */
    public static final int[] styleable_0038_14 = {0x7f040038, 0x7f040039, 0x7f040070, 0x7f040071, 0x7f040094, 0x7f040345, 0x7f040346, 0x7f040534, 0x7f040535, 0x7f040536, 0x7f040537, 0x7f040538, 0x7f04060f, 0x7f040622};

    public static final int styleable_0038_25_attr_0039 = 1;

    public static final int styleable_0038_32_attr_05f4 = 27;

    public static final int styleable_0038_36_attr_0070 = 4;

    /**
     * Smallest entry, hence 0; the index constants for this array cover 0–13 once each.
     */
    public static final int styleable_0038_14_attr_0038 = 0;

    public static final int styleable_0038_25_attr_0070 = 2;

    public static final int styleable_0038_32_attr_060f = 28;

    public static final int styleable_0038_36_attr_0071 = 5;

    public static final int styleable_0038_14_attr_0039 = 1;

    public static final int styleable_0038_25_attr_0071 = 3;

    public static final int styleable_0038_32_attr_0622 = 29;

    public static final int styleable_0038_36_attr_0094 = 6;

    public static final int styleable_0038_14_attr_0070 = 2;

    public static final int styleable_0038_25_attr_0094 = 4;

    public static final int styleable_0038_32_attr_0626 = 30;

    public static final int styleable_0038_36_attr_011f = 7;

    public static final int styleable_0038_14_attr_0071 = 3;

    public static final int styleable_0038_25_attr_011f = 5;

    public static final int styleable_0038_32_attr_0627 = 31;

    public static final int styleable_0038_36_attr_0149 = 8;

    public static final int styleable_0038_14_attr_0094 = 4;

    public static final int styleable_0038_25_attr_01a0 = 6;

    /**
     * Three 0x0101 ids at positions 0–2 and nine 0x7f04 ids at 3–11. The consecutive ids
     * 0x7f04019b–0x7f04019f fill positions 3–7, so within that stretch the index rises by one with
     * each low digit.
     */
    public static final int[] styleable_00c4_12 = {0x010100c4, 0x010100eb, 0x010100f1, 0x7f04019b, 0x7f04019c, 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f040242, 0x7f040525, 0x7f040572, 0x7f04057d};

    public static final int styleable_0038_36_attr_01a0 = 9;

    public static final int styleable_0038_14_attr_0345 = 5;

    public static final int styleable_0038_25_attr_0345 = 7;

    /**
     * Smallest of the twelve ids, hence 0.
     */
    public static final int styleable_00c4_12_android_00c4 = 0;

    public static final int styleable_0038_36_attr_01db = 10;

    public static final int styleable_0038_14_attr_0346 = 6;

    public static final int styleable_0038_25_attr_0346 = 8;

    public static final int styleable_00c4_12_android_00eb = 1;

    public static final int styleable_0038_36_attr_01dc = 11;

    public static final int styleable_0038_14_attr_0534 = 7;

    public static final int styleable_0038_25_attr_0522 = 9;

    public static final int styleable_00c4_12_android_00f1 = 2;

    public static final int styleable_0038_36_attr_0235 = 12;

    public static final int styleable_0038_14_attr_0535 = 8;

    public static final int styleable_0038_25_attr_0526 = 10;

    /**
     * First 0x7f04 id after the three 0x0101 entries, so its position is 3.
     */
    public static final int styleable_00c4_12_attr_019b = 3;

    public static final int styleable_0038_36_attr_0345 = 13;

    public static final int styleable_0038_14_attr_0536 = 9;

    public static final int styleable_0038_25_attr_0534 = 11;

    public static final int styleable_00c4_12_attr_019c = 4;

    public static final int styleable_0038_36_attr_0346 = 14;

    public static final int styleable_0038_14_attr_0537 = 10;

    public static final int styleable_0038_25_attr_0535 = 12;

    public static final int styleable_00c4_12_attr_019d = 5;

    public static final int styleable_0038_36_attr_0347 = 15;

    public static final int styleable_0038_14_attr_0538 = 11;

    public static final int styleable_0038_25_attr_0536 = 13;

    public static final int styleable_00c4_12_attr_019e = 6;

    public static final int styleable_0038_36_attr_0522 = 16;

    public static final int styleable_0038_14_attr_060f = 12;

    public static final int styleable_0038_25_attr_0537 = 14;

    public static final int styleable_00c4_12_attr_019f = 7;

    public static final int styleable_0038_36_attr_0523 = 17;

    public static final int styleable_0038_14_attr_0622 = 13;

    public static final int styleable_0038_25_attr_0538 = 15;

    /**
     * 0x7f040242 follows the run 0x7f04019b–0x7f04019f, which ends at 7, so it takes 8.
     */
    public static final int styleable_00c4_12_attr_0242 = 8;

    public static final int styleable_0038_36_attr_0526 = 18;

    /**
     * Seven consecutive ids, 0x7f0401bd–0x7f0401c3. Each index is the id minus 0x7f0401bd; for
     * example, 0x7f0401c1 − 0x7f0401bd = 4, matching styleable_01bd_7_attr_01c1.
     */
    public static final int[] styleable_01bd_7 = {0x7f0401bd, 0x7f0401be, 0x7f0401bf, 0x7f0401c0, 0x7f0401c1, 0x7f0401c2, 0x7f0401c3};

    public static final int styleable_0038_25_attr_0560 = 16;

    public static final int styleable_00c4_12_attr_0525 = 9;

    public static final int styleable_0038_36_attr_0534 = 19;

    /**
     * First of the seven consecutive ids, so its offset from 0x7f0401bd is 0.
     */
    public static final int styleable_01bd_7_attr_01bd = 0;

    public static final int styleable_0038_25_attr_0561 = 17;

    public static final int styleable_00c4_12_attr_0572 = 10;

    public static final int styleable_0038_36_attr_0535 = 20;

    public static final int styleable_01bd_7_attr_01be = 1;

    public static final int styleable_0038_25_attr_0562 = 18;

    /**
     * Last and largest of the twelve entries, so its index is 11, the array length minus one.
     */
    public static final int styleable_00c4_12_attr_057d = 11;

    /**
     * With this constant, styleable_0038_36 has one index constant for each of its positions 0–35,
     * and no two constants share a position.
     */
    public static final int styleable_0038_36_attr_0536 = 21;
  }
}
