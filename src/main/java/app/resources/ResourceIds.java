/*
 * Holds a fixed table of integer data as public static fields: 128 int arrays named ARRAY_1 to
 * ARRAY_128, followed by several hundred single int fields named VALUE_n. The class has no logic
 * of its own beyond an empty constructor; other code reads the fields directly by name. Every
 * field is assigned once, in source order, when the class is first initialized, so touching any
 * one field allocates all 128 arrays. Nothing in this file ties a VALUE field to a particular
 * array, and no field refers to another.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so one copy of each array
 * and each value exists per class loader and is shared by every reader in that loader.
 */
public final class ResourceIds {

	/**
	 * Public and empty, so instances can be created. An instance carries no state of its own, and
	 * reading a static field through it gives the same shared value as reading it through the
	 * class name.
	 */
	public ResourceIds() {
	}

	/**
	 * Like every array in this class, the values are in ascending order, which is what
	 * Arrays.binarySearch needs to give correct results; keep that order when inserting a value.
	 * The fields are not final and their elements are writable. A reassignment of the field or a
	 * write to one element therefore changes what every other reader sees, because the same array
	 * object is handed to all of them and nothing copies it.
	 */
	public static int[] ARRAY_1 = new int[]{2130968645, 2130968652, 2130968653, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968849, 2130968866, 2130968867, 2130968891, 2130968998, 2130969005, 2130969013, 2130969014, 2130969017, 2130969031, 2130969049, 2130969160, 2130969266, 2130969316, 2130969324, 2130969325, 2130969440, 2130969443, 2130969538, 2130969548};

	/**
	 * Single-element array. Its one value, 16842931, is also the first element of ARRAY_40 and
	 * ARRAY_62, but each literal holds its own copy, so editing it here leaves those arrays
	 * unchanged.
	 */
	public static int[] ARRAY_2 = new int[]{16842931};

	/**
	 * 16843071 also appears in ARRAY_25, ARRAY_35, ARRAY_36, ARRAY_38 and ARRAY_121. No array is
	 * built from another, so a change to this value has to be repeated wherever the same number is
	 * meant to match.
	 */
	public static int[] ARRAY_3 = new int[]{16843071};

	/**
	 * Empty, not null: its length is 0. A for-each loop over it runs no iterations, and reading
	 * index 0 throws ArrayIndexOutOfBoundsException.
	 */
	public static int[] ARRAY_4 = new int[]{};

	/**
	 * Every value here except 2130968766 also appears in ARRAY_1, which has the same first two
	 * entries, 2130968645 and 2130968652.
	 */
	public static int[] ARRAY_5 = new int[]{2130968645, 2130968652, 2130968766, 2130968998, 2130969443, 2130969548};

	public static int[] ARRAY_6 = new int[]{2130968910, 2130969037};

	/**
	 * Mixes the two magnitude ranges found throughout the file. Lower-range values lie between
	 * 16842752 and 16844359, a spread of 1607. Upper-range values lie between 2130968580 and
	 * 2130969608, a spread of 1028. Because each array is ascending, any lower-range values always
	 * come first, as 16842994 does here.
	 */
	public static int[] ARRAY_7 = new int[]{16842994, 2130968705, 2130968706, 2130969149, 2130969150, 2130969262, 2130969392, 2130969406};

	/**
	 * Identical in content to ARRAY_109 but a separate array object. ARRAY_8 == ARRAY_109 is false
	 * while Arrays.equals(ARRAY_8, ARRAY_109) is true, and writing an element of one leaves the
	 * other unchanged.
	 */
	public static int[] ARRAY_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

	/**
	 * 16843161 ends this array, starts ARRAY_10 and is the only element of ARRAY_110. These are
	 * three independent copies of the number.
	 */
	public static int[] ARRAY_9 = new int[]{16842960, 16843161};

	public static int[] ARRAY_10 = new int[]{16843161, 16843849, 16843850, 16843851};

	public static int[] ARRAY_11 = new int[]{16842964, 16843919, 16844096, 2130968891, 2130968911, 2130969139, 2130969140, 2130969434};

	public static int[] ARRAY_12 = new int[]{2130969428, 2130969429, 2130969431, 2130969432};

	public static int[] ARRAY_13 = new int[]{2130969137, 2130969138};

	public static int[] ARRAY_14 = new int[]{16843033, 2130969419, 2130969536, 2130969537};

	public static int[] ARRAY_15 = new int[]{16843074, 2130969530, 2130969531, 2130969532};

	public static int[] ARRAY_16 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

	/**
	 * Contains all four values that end ARRAY_116: 2130968977, 2130968986, 2130969486 and
	 * 2130969514. Here they are spread among other entries rather than grouped together.
	 */
	public static int[] ARRAY_17 = new int[]{16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968875, 2130968876, 2130968877, 2130968878, 2130968880, 2130968881, 2130968882, 2130968883, 2130968955, 2130968977, 2130968986, 2130969073, 2130969142, 2130969486, 2130969514};

	/**
	 * The longest array in the class. It holds the smallest upper-range value in the file,
	 * 2130968580, and its only two lower-range entries, 16842839 and 16842926, come first as the
	 * ascending order requires.
	 */
	public static int[] ARRAY_18 = new int[]{16842839, 16842926, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968637, 2130968680, 2130968698, 2130968699, 2130968700, 2130968701, 2130968702, 2130968708, 2130968709, 2130968721, 2130968730, 2130968774, 2130968775, 2130968776, 2130968777, 2130968778, 2130968779, 2130968780, 2130968787, 2130968788, 2130968795, 2130968820, 2130968863, 2130968864, 2130968865, 2130968868, 2130968870, 2130968885, 2130968886, 2130968888, 2130968889, 2130968890, 2130969013, 2130969028, 2130969145, 2130969146, 2130969147, 2130969148, 2130969151, 2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969289, 2130969290, 2130969291, 2130969315, 2130969317, 2130969329, 2130969331, 2130969332, 2130969333, 2130969373, 2130969374, 2130969375, 2130969376, 2130969416, 2130969417, 2130969453, 2130969497, 2130969499, 2130969500, 2130969501, 2130969503, 2130969504, 2130969505, 2130969506, 2130969509, 2130969510, 2130969550, 2130969551, 2130969552, 2130969553, 2130969586, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969603, 2130969604, 2130969605};

	public static int[] ARRAY_19 = new int[]{2130968646, 2130968656, 2130968658, 2130969015, 2130969193, 2130969272, 2130969585};

	public static int[] ARRAY_20 = new int[]{16843065, 2130969003, 2130969032, 2130969243, 2130969385, 2130969387, 2130969561, 2130969564, 2130969566};

	public static int[] ARRAY_21 = new int[]{2130968654, 2130968891, 2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130969006, 2130969283, 2130969285, 2130969286};

	public static int[] ARRAY_22 = new int[]{2130968654, 2130968891, 2130969041, 2130969044, 2130969046, 2130969047, 2130969050, 2130969062, 2130969063, 2130969064, 2130969072, 2130969200};

	public static int[] ARRAY_23 = new int[]{16843840, 2130968654, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968673, 2130968674, 2130968675, 2130968993, 2130969379, 2130969382};

	public static int[] ARRAY_24 = new int[]{2130968623};

	/**
	 * Its last five values, 2130968811, 2130968812, 2130968814, 2130968815 and 2130968817, are all
	 * in ARRAY_103. ARRAY_103 also holds 2130968813 and 2130968816, which this array lacks.
	 */
	public static int[] ARRAY_25 = new int[]{16843071, 16843072, 2130968712, 2130968713, 2130968714, 2130968716, 2130968717, 2130968718, 2130968811, 2130968812, 2130968814, 2130968815, 2130968817};

	public static int[] ARRAY_26 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968724, 2130968725, 2130968728, 2130968729, 2130968731, 2130968732, 2130968733, 2130968735, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968746, 2130968747, 2130968748, 2130968750, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765, 2130968902, 2130969004, 2130969018, 2130969022, 2130969346, 2130969379, 2130969382, 2130969389, 2130969511, 2130969515};

	public static int[] ARRAY_27 = new int[]{2130968723, 2130968742, 2130968743, 2130968744, 2130969377, 2130969407, 2130969408};

	public static int[] ARRAY_28 = new int[]{2130969033, 2130969035, 2130969036};

	public static int[] ARRAY_29 = new int[]{2130968755, 2130968758};

	public static int[] ARRAY_30 = new int[]{2130968756, 2130969185, 2130969378};

	public static int[] ARRAY_31 = new int[]{2130968770, 2130968771, 2130968818, 2130968913, 2130968914, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130969196, 2130969363, 2130969365, 2130969435, 2130969538, 2130969539, 2130969549};

	public static int[] ARRAY_32 = new int[]{2130969081, 2130969082};

	/**
	 * Holds the largest lower-range value in the file, 16844359, as its third and last lower-range
	 * entry. Its first value, 16843173, is also the first value of ARRAY_52.
	 */
	public static int[] ARRAY_33 = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969069};

	public static int[] ARRAY_34 = new int[]{16843015, 2130968703, 2130968710, 2130968711};

	/**
	 * ARRAY_38 has the same values plus 16843189, 16843190 and 2130968862, and lacks this array's
	 * last value, 2130969587. Both arrays carry the same long run from 2130969083 to 2130969133,
	 * which skips 2130969125. Edits that should apply to both must be made in both literals.
	 */
	public static int[] ARRAY_35 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968662, 2130968663, 2130968664, 2130968720, 2130968800, 2130968801, 2130968874, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969256, 2130969257, 2130969297, 2130969305, 2130969570, 2130969572, 2130969587};

	/**
	 * Shares with ARRAY_35 and ARRAY_38 the run from 2130969083 to 2130969133 without 2130969125,
	 * and adds 2130969075 and 2130969136, which neither of those holds.
	 */
	public static int[] ARRAY_36 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968662, 2130968663, 2130968664, 2130968720, 2130968797, 2130968800, 2130968801, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969075, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969136};

	public static int[] ARRAY_37 = new int[]{2130968803, 2130969309};

	public static int[] ARRAY_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968627, 2130968662, 2130968663, 2130968664, 2130968720, 2130968800, 2130968801, 2130968862, 2130968874, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971, 2130968972, 2130968973, 2130968974, 2130968975, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969256, 2130969257, 2130969297, 2130969305, 2130969570, 2130969572};

	public static int[] ARRAY_39 = new int[]{2130969068, 2130969433};

	/**
	 * 2130969125, the value skipped by the long runs in ARRAY_35, ARRAY_36, ARRAY_38 and ARRAY_60,
	 * appears here between 2130969080 and 2130969134.
	 */
	public static int[] ARRAY_40 = new int[]{16842931, 2130969078, 2130969079, 2130969080, 2130969125, 2130969134, 2130969135};

	public static int[] ARRAY_41 = new int[]{2130968636, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851};

	public static int[] ARRAY_42 = new int[]{2130968633, 2130968634, 2130968659, 2130968773, 2130968879, 2130968992, 2130969415, 2130969518};

	public static int[] ARRAY_43 = new int[]{2130968769, 2130968891, 2130968920, 2130969004, 2130969389, 2130969402};

	public static int[] ARRAY_44 = new int[]{2130968665, 2130968666};

	public static int[] ARRAY_45 = new int[]{16842766, 2130968654, 2130968655, 2130968676, 2130968891, 2130968902, 2130968927, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969004, 2130969016, 2130969195, 2130969322, 2130969346, 2130969379, 2130969382, 2130969389, 2130969580};

	/**
	 * Its single value, 2130968665, is also the first element of ARRAY_44.
	 */
	public static int[] ARRAY_46 = new int[]{2130968665};

	public static int[] ARRAY_47 = new int[]{2130969058, 2130969143};

	public static int[] ARRAY_48 = new int[]{2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984};

	public static int[] ARRAY_49 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968976, 2130968985, 2130968986, 2130968987, 2130969578};

	public static int[] ARRAY_50 = new int[]{16843017, 16843264, 2130968988};

	public static int[] ARRAY_51 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

	/**
	 * 16843173 here is also the first value of ARRAY_33.
	 */
	public static int[] ARRAY_52 = new int[]{16843173, 16844052};

	public static int[] ARRAY_53 = new int[]{2130968626, 2130968696, 2130968819, 2130968840, 2130969281, 2130969359, 2130969360, 2130969361, 2130969590};

	/**
	 * Equal in content to the last three values of ARRAY_21, 2130969283, 2130969285 and
	 * 2130969286, but it is a distinct array object.
	 */
	public static int[] ARRAY_54 = new int[]{2130969283, 2130969285, 2130969286};

	/**
	 * ARRAY_56 and ARRAY_58 repeat this array except for 16843552 and 16843553, and each adds four
	 * values at the end. ARRAY_122 repeats its lower-range part without 16843551.
	 */
	public static int[] ARRAY_55 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968989, 2130969256, 2130969258, 2130969570, 2130969572};

	/**
	 * Differs from ARRAY_58 only in its last four values. This array ends with 2130969592 through
	 * 2130969595, ARRAY_58 with 2130969591 through 2130969594.
	 */
	public static int[] ARRAY_56 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968989, 2130969256, 2130969258, 2130969570, 2130969572, 2130969592, 2130969593, 2130969594, 2130969595};

	public static int[] ARRAY_57 = new int[]{2130968842, 2130968874, 2130968989, 2130969066, 2130969258, 2130969297, 2130969300, 2130969301, 2130969302, 2130969303, 2130969409, 2130969570};

	public static int[] ARRAY_58 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968842, 2130968989, 2130969256, 2130969258, 2130969570, 2130969572, 2130969591, 2130969592, 2130969593, 2130969594};

	public static int[] ARRAY_59 = new int[]{2130968989, 2130969258, 2130969259, 2130969260, 2130969274, 2130969276, 2130969277, 2130969574, 2130969575, 2130969576};

	/**
	 * Carries the run 2130969083 to 2130969133 like ARRAY_35, ARRAY_36 and ARRAY_38, but also
	 * skips 2130969114, which those three include. A binary search for 2130969114 here returns a
	 * negative insertion point rather than an index.
	 */
	public static int[] ARRAY_60 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968662, 2130968663, 2130968664, 2130968720, 2130968800, 2130968801, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969194, 2130969198, 2130969242, 2130969246};

	public static int[] ARRAY_61 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130968867, 2130968869, 2130969199, 2130969388};

	public static int[] ARRAY_62 = new int[]{16842931, 16842996, 16842997, 16843137};

	public static int[] ARRAY_63 = new int[]{2130969030, 2130969034};

	public static int[] ARRAY_64 = new int[]{16843436, 16843437};

	public static int[] ARRAY_65 = new int[]{2130968647, 2130968648, 2130968649, 2130968650};

	public static int[] ARRAY_66 = new int[]{2130969162, 2130969163, 2130969164, 2130969165, 2130969166};

	public static int[] ARRAY_67 = new int[]{16843296};

	public static int[] ARRAY_68 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968654, 2130968655, 2130968828, 2130968891, 2130969017, 2130969019, 2130969020, 2130969021, 2130969023, 2130969024, 2130969346, 2130969379, 2130969382, 2130969436, 2130969437};

	public static int[] ARRAY_69 = new int[]{2130968722, 2130969377, 2130969408};

	/**
	 * Holds the largest value in the file, 2130969608. Adding more than 16514039 to it, the gap to
	 * Integer.MAX_VALUE 2147483647, wraps to a negative int in Java arithmetic.
	 */
	public static int[] ARRAY_70 = new int[]{16843277, 2130968852, 2130968853, 2130968854, 2130968855, 2130969270, 2130969330, 2130969606, 2130969607, 2130969608};

	public static int[] ARRAY_71 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969042, 2130969051, 2130969052, 2130969059, 2130969060, 2130969064};

	public static int[] ARRAY_72 = new int[]{16843237, 2130968715, 2130968724, 2130968726, 2130968727, 2130968728, 2130969346, 2130969379, 2130969382, 2130969430, 2130969436, 2130969437};

	/**
	 * ARRAY_73 and ARRAY_74 hold identical values in separate arrays. Writes to one are not
	 * visible through the other, and == between them is false.
	 */
	public static int[] ARRAY_73 = new int[]{2130968710, 2130969581};

	public static int[] ARRAY_74 = new int[]{2130968710, 2130969581};

	/**
	 * Both of its values, 2130969379 and 2130969382, also appear together in ARRAY_23, ARRAY_26,
	 * ARRAY_45, ARRAY_68, ARRAY_72, ARRAY_89, ARRAY_103 and ARRAY_118.
	 */
	public static int[] ARRAY_75 = new int[]{2130969379, 2130969382};

	/**
	 * ARRAY_77 has the same last two values, 16844159 and 2130969142, and differs only in its
	 * first value, 16842804 instead of 16843958.
	 */
	public static int[] ARRAY_76 = new int[]{16843958, 16844159, 2130969142};

	public static int[] ARRAY_77 = new int[]{16842804, 16844159, 2130969142};

	public static int[] ARRAY_78 = new int[]{2130968757, 2130969067};

	public static int[] ARRAY_79 = new int[]{2130969265};

	/**
	 * All values except 16843232 also appear in ARRAY_81, which has 16843233 in that position
	 * instead.
	 */
	public static int[] ARRAY_80 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

	public static int[] ARRAY_81 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968593, 2130968613, 2130968615, 2130968625, 2130968804, 2130969023, 2130969024, 2130969273, 2130969386, 2130969555};

	public static int[] ARRAY_82 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969321, 2130969438};

	public static int[] ARRAY_83 = new int[]{2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252};

	public static int[] ARRAY_84 = new int[]{2130968627, 2130968874, 2130969255, 2130969257, 2130969297, 2130969570};

	public static int[] ARRAY_85 = new int[]{2130969275, 2130969278};

	public static int[] ARRAY_86 = new int[]{2130968631, 2130968841, 2130969075, 2130969253, 2130969256, 2130969390};

	public static int[] ARRAY_87 = new int[]{2130968856, 2130969076};

	public static int[] ARRAY_88 = new int[]{2130969483, 2130969484, 2130969485};

	public static int[] ARRAY_89 = new int[]{16842964, 16842973, 16843039, 2130968891, 2130968997, 2130969041, 2130969043, 2130969045, 2130969046, 2130969047, 2130969048, 2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969061, 2130969064, 2130969200, 2130969379, 2130969382};

	public static int[] ARRAY_90 = new int[]{2130968754, 2130969482};

	public static int[] ARRAY_91 = new int[]{2130968871, 2130968872, 2130968873, 2130969141, 2130969190, 2130969197, 2130969261, 2130969268, 2130969279, 2130969556, 2130969557, 2130969558};

	public static int[] ARRAY_92 = new int[]{16843126, 16843465, 2130969280};

	public static int[] ARRAY_93 = new int[]{2130969427};

	public static int[] ARRAY_94 = new int[]{16842972, 16843551, 2130969114, 2130969256, 2130969587};

	public static int[] ARRAY_95 = new int[]{2130969185};

	public static int[] ARRAY_96 = new int[]{2130969244, 2130969584};

	public static int[] ARRAY_97 = new int[]{2130969282, 2130969288};

	public static int[] ARRAY_98 = new int[]{16842948, 16842987, 16842993, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130969077, 2130969344, 2130969414, 2130969420};

	public static int[] ARRAY_99 = new int[]{2130969038};

	public static int[] ARRAY_100 = new int[]{2130968672};

	public static int[] ARRAY_101 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968759, 2130968796, 2130968857, 2130968994, 2130969025, 2130969074, 2130969326, 2130969327, 2130969371, 2130969372, 2130969439, 2130969449, 2130969588};

	public static int[] ARRAY_102 = new int[]{2130968823, 2130968824, 2130968825, 2130968826, 2130968827, 2130968829, 2130968830, 2130968831, 2130968832, 2130968833};

	public static int[] ARRAY_103 = new int[]{2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130969379, 2130969382, 2130969436, 2130969437};

	public static int[] ARRAY_104 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130968995, 2130968996, 2130969070, 2130969071, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969527, 2130969528, 2130969529, 2130969533, 2130969561, 2130969562, 2130969563, 2130969565};

	public static int[] ARRAY_105 = new int[]{2130969411, 2130969412, 2130969413};

	public static int[] ARRAY_106 = new int[]{16843039, 2130968614, 2130968628, 2130968651, 2130968654, 2130968655, 2130968891, 2130969191};

	public static int[] ARRAY_107 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969316};

	public static int[] ARRAY_108 = new int[]{16842960, 2130968802};

	/**
	 * Same content as ARRAY_8; see the note there on separate objects.
	 */
	public static int[] ARRAY_109 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

	public static int[] ARRAY_110 = new int[]{16843161};

	public static int[] ARRAY_111 = new int[]{2130968858};

	public static int[] ARRAY_112 = new int[]{16843044, 16843045, 16843074, 2130969391, 2130969418, 2130969451, 2130969452, 2130969454, 2130969524, 2130969525, 2130969526, 2130969560, 2130969567, 2130969568};

	/**
	 * Its single value, 2130969581, is also the second element of both ARRAY_73 and ARRAY_74.
	 */
	public static int[] ARRAY_113 = new int[]{2130969581};

	public static int[] ARRAY_114 = new int[]{16842754, 16842994, 16843087};

	/**
	 * Runs from 2130969455 to 2130969481 in steps of one, except that 2130969478 is not present,
	 * for 26 values in all.
	 */
	public static int[] ARRAY_115 = new int[]{2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969479, 2130969480, 2130969481};

	public static int[] ARRAY_116 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968977, 2130968986, 2130969486, 2130969514};

	public static int[] ARRAY_117 = new int[]{2130969512};

	public static int[] ARRAY_118 = new int[]{16842766, 16842906, 16843088, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130968694, 2130968695, 2130968834, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898, 2130968899, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968909, 2130968912, 2130968999, 2130969000, 2130969001, 2130969002, 2130969009, 2130969010, 2130969011, 2130969012, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969306, 2130969307, 2130969308, 2130969318, 2130969319, 2130969320, 2130969379, 2130969382, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426, 2130969446, 2130969447, 2130969448};

	public static int[] ARRAY_119 = new int[]{16842804, 2130968900, 2130968901};

	public static int[] ARRAY_120 = new int[]{16842927, 16843072, 2130968704, 2130968767, 2130968768, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130969160, 2130969161, 2130969192, 2130969200, 2130969263, 2130969264, 2130969316, 2130969440, 2130969441, 2130969442, 2130969538, 2130969540, 2130969541, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969547};

	public static int[] ARRAY_121 = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968654};

	/**
	 * Equal to the lower-range part of ARRAY_55 without its first value: 16843552 through
	 * 16843560, then 16843770 and 16843840.
	 */
	public static int[] ARRAY_122 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};

	public static int[] ARRAY_123 = new int[]{16842960, 2130968643, 2130968798, 2130968799, 2130968887, 2130969076, 2130969254, 2130969297, 2130969421, 2130969569, 2130969571};

	public static int[] ARRAY_124 = new int[]{2130968802, 2130969335, 2130969336, 2130969337, 2130969338};

	/**
	 * Starts with 16842752, the smallest value in the file.
	 */
	public static int[] ARRAY_125 = new int[]{16842752, 16842970, 2130969284, 2130969287, 2130969516};

	public static int[] ARRAY_126 = new int[]{16842964, 2130968654, 2130968655};

	/**
	 * Its single value, 16842948, is the first element of ARRAY_35, ARRAY_36, ARRAY_38, ARRAY_60
	 * and ARRAY_98, and the second of ARRAY_61.
	 */
	public static int[] ARRAY_127 = new int[]{16842948};

	/**
	 * Last array field. All three values are in the lower range, and 16842994 and 16842995 are
	 * adjacent.
	 */
	public static int[] ARRAY_128 = new int[]{16842960, 16842994, 16842995};

	/**
	 * Each VALUE_n is a single non-final int. Across the whole run the values lie between 0 and
	 * 62, and many repeat: VALUE_11, VALUE_19 and VALUE_25 are all 0. A number read from one of
	 * them therefore cannot show which field it came from. Because none is final, none is a
	 * compile-time constant. Other classes read the field's current value at run time rather than
	 * an inlined copy, and none can be used as a switch case label.
	 */
	public static int VALUE_1 = 7;
	public static int VALUE_2 = 2;
	/**
	 * VALUE_3 and VALUE_4 both hold 5 but are separate fields, so assigning one leaves the other
	 * at 5.
	 */
	public static int VALUE_3 = 5;
	public static int VALUE_4 = 5;
	/**
	 * The field number says nothing about the size of the value: VALUE_5 is 18 while VALUE_6, next
	 * to it, is 11.
	 */
	public static int VALUE_5 = 18;
	public static int VALUE_6 = 11;
	public static int VALUE_7 = 21;
	public static int VALUE_8 = 30;
	public static int VALUE_9 = 8;
	public static int VALUE_10 = 3;
	/**
	 * Zero is an ordinary value throughout this run, held by dozens of fields. Code reading these
	 * fields cannot treat 0 as "not set".
	 */
	public static int VALUE_11 = 0;
	public static int VALUE_12 = 6;
	public static int VALUE_13 = 19;
	public static int VALUE_14 = 12;
	public static int VALUE_15 = 22;
	public static int VALUE_16 = 31;
	public static int VALUE_17 = 9;
	public static int VALUE_18 = 4;
	public static int VALUE_19 = 0;
	public static int VALUE_20 = 10;
	public static int VALUE_21 = 20;
	public static int VALUE_22 = 13;
	public static int VALUE_23 = 23;
	public static int VALUE_24 = 32;
	public static int VALUE_25 = 0;
	public static int VALUE_26 = 10;
	public static int VALUE_27 = 5;
	public static int VALUE_28 = 1;
	public static int VALUE_29 = 0;
	public static int VALUE_30 = 11;
	public static int VALUE_31 = 14;
	public static int VALUE_32 = 24;
	public static int VALUE_33 = 33;
	public static int VALUE_34 = 1;
	public static int VALUE_35 = 11;
	public static int VALUE_36 = 6;
	public static int VALUE_37 = 1;
	public static int VALUE_38 = 15;
	public static int VALUE_39 = 25;
	public static int VALUE_40 = 34;
	public static int VALUE_41 = 2;
	public static int VALUE_42 = 0;
	public static int VALUE_43 = 2;
	public static int VALUE_44 = 0;
	public static int VALUE_45 = 16;
	public static int VALUE_46 = 35;
	public static int VALUE_47 = 3;
	public static int VALUE_48 = 0;
	public static int VALUE_49 = 1;
	public static int VALUE_50 = 3;
	public static int VALUE_51 = 1;
	public static int VALUE_52 = 17;
	public static int VALUE_53 = 0;
	public static int VALUE_54 = 36;
	public static int VALUE_55 = 4;
	public static int VALUE_56 = 3;
	public static int VALUE_57 = 1;
	public static int VALUE_58 = 2;
	public static int VALUE_59 = 4;
	public static int VALUE_60 = 18;
	public static int VALUE_61 = 1;
	public static int VALUE_62 = 37;
	public static int VALUE_63 = 5;
	public static int VALUE_64 = 2;
	public static int VALUE_65 = 3;
	public static int VALUE_66 = 5;
	public static int VALUE_67 = 0;
	public static int VALUE_68 = 19;
	public static int VALUE_69 = 2;
	public static int VALUE_70 = 38;
	public static int VALUE_71 = 6;
	public static int VALUE_72 = 0;
	public static int VALUE_73 = 4;
	public static int VALUE_74 = 6;
	public static int VALUE_75 = 1;
	public static int VALUE_76 = 0;
	public static int VALUE_77 = 20;
	public static int VALUE_78 = 3;
	public static int VALUE_79 = 39;
	public static int VALUE_80 = 1;
	public static int VALUE_81 = 0;
	public static int VALUE_82 = 5;
	public static int VALUE_83 = 7;
	public static int VALUE_84 = 21;
	public static int VALUE_85 = 4;
	public static int VALUE_86 = 40;
	public static int VALUE_87 = 1;
	public static int VALUE_88 = 3;
	public static int VALUE_89 = 1;
	public static int VALUE_90 = 6;
	public static int VALUE_91 = 8;
	public static int VALUE_92 = 0;
	public static int VALUE_93 = 0;
	public static int VALUE_94 = 5;
	public static int VALUE_95 = 41;
	public static int VALUE_96 = 2;
	public static int VALUE_97 = 4;
	public static int VALUE_98 = 7;
	public static int VALUE_99 = 9;
	public static int VALUE_100 = 1;
	public static int VALUE_101 = 1;
	public static int VALUE_102 = 6;
	public static int VALUE_103 = 42;
	public static int VALUE_104 = 3;
	public static int VALUE_105 = 5;
	public static int VALUE_106 = 0;
	public static int VALUE_107 = 28;
	public static int VALUE_108 = 10;
	public static int VALUE_109 = 0;
	public static int VALUE_110 = 7;
	public static int VALUE_111 = 43;
	public static int VALUE_112 = 4;
	public static int VALUE_113 = 6;
	public static int VALUE_114 = 1;
	public static int VALUE_115 = 29;
	public static int VALUE_116 = 11;
	public static int VALUE_117 = 0;
	public static int VALUE_118 = 1;
	public static int VALUE_119 = 8;
	public static int VALUE_120 = 44;
	public static int VALUE_121 = 5;
	public static int VALUE_122 = 7;
	public static int VALUE_123 = 2;
	public static int VALUE_124 = 30;
	public static int VALUE_125 = 12;
	public static int VALUE_126 = 1;
	public static int VALUE_127 = 2;
	public static int VALUE_128 = 9;
	public static int VALUE_129 = 45;
	public static int VALUE_130 = 6;
	public static int VALUE_131 = 8;
	public static int VALUE_132 = 31;
	public static int VALUE_133 = 13;
	public static int VALUE_134 = 2;
	public static int VALUE_135 = 0;
	public static int VALUE_136 = 3;
	public static int VALUE_137 = 10;
	public static int VALUE_138 = 46;
	public static int VALUE_139 = 7;
	public static int VALUE_140 = 9;
	public static int VALUE_141 = 0;
	public static int VALUE_142 = 32;
	public static int VALUE_143 = 14;
	public static int VALUE_144 = 4;
	public static int VALUE_145 = 12;
	public static int VALUE_146 = 47;
	public static int VALUE_147 = 8;
	public static int VALUE_148 = 10;
	public static int VALUE_149 = 1;
	public static int VALUE_150 = 35;
	public static int VALUE_151 = 15;
	public static int VALUE_152 = 0;
	public static int VALUE_153 = 0;
	public static int VALUE_154 = 5;
	public static int VALUE_155 = 14;
	public static int VALUE_156 = 48;
	public static int VALUE_157 = 11;
	public static int VALUE_158 = 2;
	public static int VALUE_159 = 36;
	public static int VALUE_160 = 16;
	public static int VALUE_161 = 1;
	public static int VALUE_162 = 6;
	public static int VALUE_163 = 49;
	public static int VALUE_164 = 0;
	public static int VALUE_165 = 12;
	public static int VALUE_166 = 3;
	public static int VALUE_167 = 19;
	public static int VALUE_168 = 2;
	public static int VALUE_169 = 7;
	public static int VALUE_170 = 0;
	public static int VALUE_171 = 50;
	public static int VALUE_172 = 1;
	public static int VALUE_173 = 13;
	public static int VALUE_174 = 4;
	public static int VALUE_175 = 0;
	public static int VALUE_176 = 20;
	public static int VALUE_177 = 0;
	public static int VALUE_178 = 51;
	public static int VALUE_179 = 2;
	public static int VALUE_180 = 14;
	public static int VALUE_181 = 5;
	public static int VALUE_182 = 1;
	public static int VALUE_183 = 0;
	public static int VALUE_184 = 52;
	public static int VALUE_185 = 3;
	public static int VALUE_186 = 15;
	public static int VALUE_187 = 6;
	public static int VALUE_188 = 0;
	public static int VALUE_189 = 0;
	public static int VALUE_190 = 0;
	public static int VALUE_191 = 2;
	public static int VALUE_192 = 1;
	public static int VALUE_193 = 55;
	public static int VALUE_194 = 4;
	public static int VALUE_195 = 16;
	public static int VALUE_196 = 7;
	public static int VALUE_197 = 1;
	public static int VALUE_198 = 1;
	public static int VALUE_199 = 3;
	public static int VALUE_200 = 2;
	public static int VALUE_201 = 56;
	public static int VALUE_202 = 5;
	public static int VALUE_203 = 17;
	public static int VALUE_204 = 8;
	public static int VALUE_205 = 2;
	public static int VALUE_206 = 4;
	public static int VALUE_207 = 3;
	public static int VALUE_208 = 57;
	public static int VALUE_209 = 6;
	public static int VALUE_210 = 18;
	public static int VALUE_211 = 9;
	public static int VALUE_212 = 5;
	public static int VALUE_213 = 4;
	public static int VALUE_214 = 58;
	public static int VALUE_215 = 7;
	public static int VALUE_216 = 19;
	public static int VALUE_217 = 10;
	public static int VALUE_218 = 1;
	public static int VALUE_219 = 6;
	public static int VALUE_220 = 5;
	public static int VALUE_221 = 59;
	public static int VALUE_222 = 8;
	public static int VALUE_223 = 20;
	public static int VALUE_224 = 11;
	public static int VALUE_225 = 0;
	public static int VALUE_226 = 2;
	public static int VALUE_227 = 7;
	public static int VALUE_228 = 0;
	public static int VALUE_229 = 6;
	public static int VALUE_230 = 60;
	public static int VALUE_231 = 9;
	public static int VALUE_232 = 21;
	public static int VALUE_233 = 12;
	public static int VALUE_234 = 1;
	public static int VALUE_235 = 3;
	public static int VALUE_236 = 8;
	public static int VALUE_237 = 7;
	public static int VALUE_238 = 61;
	public static int VALUE_239 = 10;
	public static int VALUE_240 = 22;
	public static int VALUE_241 = 13;
	public static int VALUE_242 = 2;
	public static int VALUE_243 = 4;
	public static int VALUE_244 = 9;
	public static int VALUE_245 = 8;
	/**
	 * 62 is the largest value among the VALUE fields. The next largest is VALUE_238 at 61.
	 */
	public static int VALUE_246 = 62;
	public static int VALUE_247 = 23;
	public static int VALUE_248 = 14;
	public static int VALUE_249 = 6;
	public static int VALUE_250 = 0;
	public static int VALUE_251 = 9;
	public static int VALUE_252 = 0;
	public static int VALUE_253 = 24;
	public static int VALUE_254 = 15;
	public static int VALUE_255 = 7;
	public static int VALUE_256 = 0;
	public static int VALUE_257 = 1;
	public static int VALUE_258 = 10;
	public static int VALUE_259 = 0;
	public static int VALUE_260 = 1;
	public static int VALUE_261 = 25;
	public static int VALUE_262 = 16;
	public static int VALUE_263 = 8;
	public static int VALUE_264 = 1;
	public static int VALUE_265 = 2;
	public static int VALUE_266 = 11;
	public static int VALUE_267 = 1;
	public static int VALUE_268 = 2;
	public static int VALUE_269 = 26;
	public static int VALUE_270 = 9;
	public static int VALUE_271 = 0;
	public static int VALUE_272 = 2;
	public static int VALUE_273 = 3;
	public static int VALUE_274 = 12;
	public static int VALUE_275 = 2;
	public static int VALUE_276 = 3;
	public static int VALUE_277 = 27;
	public static int VALUE_278 = 0;
	public static int VALUE_279 = 0;
	public static int VALUE_280 = 1;
	public static int VALUE_281 = 3;
	public static int VALUE_282 = 4;
	public static int VALUE_283 = 13;
	public static int VALUE_284 = 4;
	public static int VALUE_285 = 28;
	public static int VALUE_286 = 1;
	public static int VALUE_287 = 1;
	public static int VALUE_288 = 0;
	public static int VALUE_289 = 2;
	public static int VALUE_290 = 4;
	public static int VALUE_291 = 5;
	public static int VALUE_292 = 14;
	public static int VALUE_293 = 0;
	public static int VALUE_294 = 5;
	public static int VALUE_295 = 29;
	public static int VALUE_296 = 2;
	public static int VALUE_297 = 1;
	public static int VALUE_298 = 3;
	public static int VALUE_299 = 5;
	public static int VALUE_300 = 6;
	public static int VALUE_301 = 15;
	public static int VALUE_302 = 0;
	public static int VALUE_303 = 1;
	public static int VALUE_304 = 6;
	public static int VALUE_305 = 30;
	public static int VALUE_306 = 2;
	public static int VALUE_307 = 4;
	public static int VALUE_308 = 6;
	public static int VALUE_309 = 7;
	public static int VALUE_310 = 16;
	public static int VALUE_311 = 1;
	public static int VALUE_312 = 2;
	public static int VALUE_313 = 7;
	public static int VALUE_314 = 31;
	public static int VALUE_315 = 3;
	public static int VALUE_316 = 5;
	public static int VALUE_317 = 9;
	public static int VALUE_318 = 8;
	public static int VALUE_319 = 17;
	public static int VALUE_320 = 2;
	public static int VALUE_321 = 3;
	public static int VALUE_322 = 8;
	public static int VALUE_323 = 32;
	public static int VALUE_324 = 4;
	public static int VALUE_325 = 6;
	public static int VALUE_326 = 10;
	public static int VALUE_327 = 9;
	public static int VALUE_328 = 18;
	public static int VALUE_329 = 3;
	public static int VALUE_330 = 4;
	public static int VALUE_331 = 9;
	public static int VALUE_332 = 33;
	public static int VALUE_333 = 5;
	public static int VALUE_334 = 7;
	public static int VALUE_335 = 10;
	public static int VALUE_336 = 19;
	public static int VALUE_337 = 4;
	public static int VALUE_338 = 5;
	public static int VALUE_339 = 10;
	public static int VALUE_340 = 34;
	public static int VALUE_341 = 6;
	public static int VALUE_342 = 8;
	public static int VALUE_343 = 0;
	public static int VALUE_344 = 11;
	public static int VALUE_345 = 20;
	public static int VALUE_346 = 5;
	public static int VALUE_347 = 6;
	public static int VALUE_348 = 11;
	public static int VALUE_349 = 35;
	public static int VALUE_350 = 7;
	public static int VALUE_351 = 9;
	public static int VALUE_352 = 2;
	public static int VALUE_353 = 12;
	public static int VALUE_354 = 21;
	public static int VALUE_355 = 6;
	public static int VALUE_356 = 7;
	public static int VALUE_357 = 36;
	public static int VALUE_358 = 8;
	public static int VALUE_359 = 10;
	public static int VALUE_360 = 3;
	public static int VALUE_361 = 13;
	public static int VALUE_362 = 22;
	public static int VALUE_363 = 0;
	public static int VALUE_364 = 37;
	public static int VALUE_365 = 9;
	public static int VALUE_366 = 11;
	public static int VALUE_367 = 4;
	public static int VALUE_368 = 14;
	public static int VALUE_369 = 23;
	public static int VALUE_370 = 1;
	public static int VALUE_371 = 39;
	public static int VALUE_372 = 12;
	public static int VALUE_373 = 5;
	public static int VALUE_374 = 15;
	public static int VALUE_375 = 24;
	public static int VALUE_376 = 0;
	public static int VALUE_377 = 2;
	public static int VALUE_378 = 40;
	public static int VALUE_379 = 0;
	public static int VALUE_380 = 0;
	public static int VALUE_381 = 13;
	public static int VALUE_382 = 6;
	public static int VALUE_383 = 16;
	public static int VALUE_384 = 25;
	public static int VALUE_385 = 1;
	public static int VALUE_386 = 3;
	public static int VALUE_387 = 41;
	public static int VALUE_388 = 0;
	public static int VALUE_389 = 1;
	public static int VALUE_390 = 1;
	public static int VALUE_391 = 14;
	public static int VALUE_392 = 7;
	public static int VALUE_393 = 17;
	public static int VALUE_394 = 26;
	public static int VALUE_395 = 4;
	public static int VALUE_397 = 2;
	public static int VALUE_398 = 2;
	public static int VALUE_399 = 15;
	public static int VALUE_400 = 8;
	public static int VALUE_401 = 18;
	public static int VALUE_402 = 27;
	public static int VALUE_403 = 5;
	public static int VALUE_404 = 0;
	public static int VALUE_405 = 3;
	public static int VALUE_406 = 3;
	public static int VALUE_407 = 16;
	public static int VALUE_408 = 9;
	public static int VALUE_409 = 19;
	public static int VALUE_410 = 28;
	public static int VALUE_411 = 6;
	public static int VALUE_412 = 1;
	public static int VALUE_413 = 4;
	public static int VALUE_414 = 4;
	public static int VALUE_415 = 17;
	public static int VALUE_416 = 10;
	public static int VALUE_417 = 20;
	/**
	 * Last field of the class. No code in this class reads it or any other field, so what each
	 * number means depends wholly on the code that reads it.
	 */
	public static int VALUE_418 = 29;

}
