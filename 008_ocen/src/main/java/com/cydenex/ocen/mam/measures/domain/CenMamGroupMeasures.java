package com.cydenex.ocen.mam.measures.domain;

/**
 * Plain data holder with one getter and one setter per field. No setter checks or converts its
 * argument, so any range or null rule must be kept by the code that fills it.
 */
public class CenMamGroupMeasures {

/**
 * Numeric ids start at 0 and text fields at null, so a fresh instance can't be told apart from one
 * explicitly set to 0 or null.
 */
private long      _id_group_measure = 0;
private String    _name_group_measure = null;
private long      _id_measure = 0;
private String    _id_property = null; 
private String    _id_subtype = null;
private String    _source_value = null;
/**
 * The flags and _recalc, _active and _visible are plain ints, not booleans. This class puts no
 * limit on their values, so callers decide which numbers mean on and off.
 */
private int       _flag_modify = 0;
private int       _flag_max = 0;
private int       _flag_min = 0;
private int       _flag_num_samples = 0;
private int       _flag_corrected = 0;
private int       _recalc = 0;
private int       _active = 0;
private int       _visible = 0;

/**
 * Both start at 0 when never set.
 */
private long      _id_form_total_subtype = 0;
private long      _id_form_total_periodicity = 0;

/**
 * Kept apart from _id_property and _id_subtype; no method here copies or links one to the other.
 */
private String    _id_value_property = null; 
private String    _id_value_type = null;
/**
 * Separate from _visible and _active; setting one pair never changes the other.
 */
private int       _visible_property = 0;
private int       _active_property = 0;

/**
 * Unlike the other fields this one has no leading underscore, and its accessors are
 * getNShowPeriods and setNShowPeriods rather than the get_/set_ pattern. Any code that finds
 * accessors by name must allow for both forms.
 */
private int       nShowPeriods = 0;

/**
 * @return Returns the _active_property.
 */
public int get_active_property() {
    return _active_property;
}
/**
 * @param _active_property The _active_property to set.
 */
public void set_active_property(int _active_property) {
    this._active_property = _active_property;
}
/**
 * @return Returns the _id_form_total_periodicity.
 */
public long get_id_form_total_periodicity() {
    return _id_form_total_periodicity;
}
/**
 * @param _id_form_total_periodicity The _id_form_total_periodicity to set.
 */
public void set_id_form_total_periodicity(long _id_form_total_periodicity) {
    this._id_form_total_periodicity = _id_form_total_periodicity;
}
/**
 * @return Returns the _id_form_total_subtype.
 */
public long get_id_form_total_subtype() {
    return _id_form_total_subtype;
}
/**
 * @param _id_form_total_subtype The _id_form_total_subtype to set.
 */
public void set_id_form_total_subtype(long _id_form_total_subtype) {
    this._id_form_total_subtype = _id_form_total_subtype;
}

/**
 * @return Returns the _id_value_property.
 */
public String get_id_value_property() {
    return _id_value_property;
}
/**
 * @return Returns the _id_value_type.
 */
public String get_id_value_type() {
    return _id_value_type;
}
/**
 * @return Returns the _visible_property.
 */
public int get_visible_property() {
    return _visible_property;
}
/**
 * @param _id_value_property The _id_value_property to set.
 */
public void set_id_value_property(String _id_value_property) {
    this._id_value_property = _id_value_property;
}
/**
 * @param _id_value_type The _id_value_type to set.
 */
public void set_id_value_type(String _id_value_type) {
    this._id_value_type = _id_value_type;
}
/**
 * @param _visible_property The _visible_property to set.
 */
public void set_visible_property(int _visible_property) {
    this._visible_property = _visible_property;
}
/**
 * @return Returns the _id_group_measure.
 */
public long get_id_group_measure() {
    return _id_group_measure;
}
/**
 * @param _id_group_measure The _id_group_measure to set.
 */
public void set_id_group_measure(long _id_group_measure) {
    this._id_group_measure = _id_group_measure;
}
/**
 * @return Returns the _active.
 */
public int get_active() {
    return _active;
}
/**
 * @return Returns the _recalc.
 */
public int get_recalc() {
    return _recalc;
}
/**
 * @return Returns the _visible.
 */
public int get_visible() {
    return _visible;
}
/**
 * @param _active The _active to set.
 */
public void set_active(int _active) {
    this._active = _active;
}
/**
 * @param _recalc The _recalc to set.
 */
public void set_recalc(int _recalc) {
    this._recalc = _recalc;
}
/**
 * @return Returns the _flag_corrected.
 */
public int get_flag_corrected() {
    return _flag_corrected;
}
/**
 * @param _flag_corrected The _flag_corrected to set.
 */
public void set_flag_corrected(int _flag_corrected) {
    this._flag_corrected = _flag_corrected;
}
/**
 * @param _visible The _visible to set.
 */
public void set_visible(int _visible) {
    this._visible = _visible;
}
/**
 * @return Returns the _flag_max.
 */
public int get_flag_max() {
    return _flag_max;
}
/**
 * @param _flag_max The _flag_max to set.
 */
public void set_flag_max(int _flag_max) {
    this._flag_max = _flag_max;
}
/**
 * @return Returns the _flag_min.
 */
public int get_flag_min() {
    return _flag_min;
}
/**
 * @param _flag_min The _flag_min to set.
 */
public void set_flag_min(int _flag_min) {
    this._flag_min = _flag_min;
}
/**
 * @return Returns the _flag_modify.
 */
public int get_flag_modify() {
    return _flag_modify;
}
/**
 * @param _flag_modify The _flag_modify to set.
 */
public void set_flag_modify(int _flag_modify) {
    this._flag_modify = _flag_modify;
}
/**
 * @return Returns the _flag_num_samples.
 */
public int get_flag_num_samples() {
    return _flag_num_samples;
}
/**
 * @param _flag_num_samples The _flag_num_samples to set.
 */
public void set_flag_num_samples(int _flag_num_samples) {
    this._flag_num_samples = _flag_num_samples;
}
/**
 * @return Returns the _id_measure.
 */
public long get_id_measure() {
    return _id_measure;
}
/**
 * @param _id_measure The _id_measure to set.
 */
public void set_id_measure(long _id_measure) {
    this._id_measure = _id_measure;
}
/**
 * @return Returns the _id_property.
 */
public String get_id_property() {
    return _id_property;
}
/**
 * @param _id_property The _id_property to set.
 */
public void set_id_property(String _id_property) {
    this._id_property = _id_property;
}
/**
 * @return Returns the _id_subtype.
 */
public String get_id_subtype() {
    return _id_subtype;
}
/**
 * @param _id_subtype The _id_subtype to set.
 */
public void set_id_subtype(String _id_subtype) {
    this._id_subtype = _id_subtype;
}
/**
 * @return Returns the _name_group_measure.
 */
public String get_name_group_measure() {
    return _name_group_measure;
}
/**
 * @param _name_group_measure The _name_group_measure to set.
 */
public void set_name_group_measure(String _name_group_measure) {
    this._name_group_measure = _name_group_measure;
}
/**
 * @return Returns the _source_value.
 */
public String get_source_value() {
    return _source_value;
}
/**
 * @param _source_value The _source_value to set.
 */
public void set_source_value(String _source_value) {
    this._source_value = _source_value;
}

/**
 * @return número de tipo de periodos seleccionados para esa propiedad
 */
public int getNShowPeriods() {
    return nShowPeriods;
}

/**
 * Establece el número de tipo de periodos seleccionados para esa propiedad
 * @param showPeriods
 */
public void setNShowPeriods(int showPeriods) {
    nShowPeriods = showPeriods;
}


}
