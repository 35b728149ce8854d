package com.cydenex.ocen.mam.measures.domain;

import java.sql.Timestamp;

/**
 * Holds one row of an aggregated measure group, with group, measure, property and measurement
 * fields. Setters store values without checks. Numbers start at 0 and strings at null. The
 * measurement value is text, while its max, min, samples, corrected and other counterparts are
 * ints. Accessor names keep the field names, underscores included.
 */
public class CenMamGroup { 
	
	// Identifier for the agregated group of measure
	private long _id_group_measure = 0;	
	
	// Name the agregated group of measure
	private String _name_group_measure = null;
	
	// Identifier for the measure
	private long _id_measure = 0;	
	
	// Property of the measure
	private String _id_property = null;
	
	// Code of the subtype
	private String _id_subtype = null;
	
	// Code of the value
	private String _id_value_property = null;
	
	// Type of value
	private String _id_value_type = null;	
	
	// Source of the value
	private String _source_value = null;	
	
	// Indicator of modification of the values 
	private int _flag_modify = 0;	
	
	// Indicator of the recalculate 
	private int _recalc = 0;	
	
	// Identifier for the measurements
	private long _id_measurements = 0;	

	// Value of the norm measure
	private String _value = null;
	
	// Date of measures
	private Timestamp _measurement_date_ts = null;	
	
	// Optimist lock identifier for the norm measure
	private long _optimist_lock = 0;
	
	// Validate code for a loaded measure
	private String _validate_code = null;	
	
	// Max value of norm measure
	private int _value_max = 0;	
	
	// Min value of the norm measure
	private int _value_min = 0;
	
	// Samples value of the norm measure
	private int _value_samples = 0;
	
	// Corrected value of the norm measure
	private int _value_corrected = 0;
	
	// Other value of the norm measure
	private int _value_other = 0;
	
	// Consolidated Property
	private long _consolidated = 0;
	
	// Visible Measure
	private int _visible = 0;
	
	// Active Measure
	private int _active = 0;
	
	// Visible property
	private int _visible_property = 0;
	
	// Active property
	private int _active_property = 0;

	
	/* Getters & Setters */
	public int get_active() {
		return _active;
	}

	public void set_active(int _active) {
		this._active = _active;
	}

	public int get_visible() {
		return _visible;
	}

	public void set_visible(int _visible) {
		this._visible = _visible;
	}

	/**
	 * Consolidated is a long, while the visible and active flags are ints.
	 */
	public long get_consolidated() {
		return _consolidated;
	}

	public void set_consolidated(long _consolidated) {
		this._consolidated = _consolidated;
	}

	public int get_flag_modify() {
		return _flag_modify;
	}

	public void set_flag_modify(int _flag_modify) {
		this._flag_modify = _flag_modify;
	}

	public long get_id_measure() {
		return _id_measure;
	}

	public void set_id_measure(long _id_measure) {
		this._id_measure = _id_measure;
	}

	public long get_id_measurements() {
		return _id_measurements;
	}

	public void set_id_measurements(long _id_measurements) {
		this._id_measurements = _id_measurements;
	}

	public String get_id_property() {
		return _id_property;
	}

	public void set_id_property(String _id_property) {
		this._id_property = _id_property;
	}

	public String get_id_subtype() {
		return _id_subtype;
	}

	public void set_id_subtype(String _id_subtype) {
		this._id_subtype = _id_subtype;
	}

	public Timestamp get_measurement_date_ts() {
		return _measurement_date_ts;
	}

	public void set_measurement_date_ts(Timestamp _measurement_date_ts) {
		this._measurement_date_ts = _measurement_date_ts;
	}

	/**
	 * The lock value is only stored and returned here, and nothing in this class compares it.
	 */
	public long get_optimist_lock() {
		return _optimist_lock;
	}

	public void set_optimist_lock(long _optimist_lock) {
		this._optimist_lock = _optimist_lock;
	}

	public int get_recalc() {
		return _recalc;
	}

	public void set_recalc(int _recalc) {
		this._recalc = _recalc;
	}

	public String get_source_value() {
		return _source_value;
	}

	public void set_source_value(String _source_value) {
		this._source_value = _source_value;
	}

	public String get_validate_code() {
		return _validate_code;
	}

	public void set_validate_code(String _validate_code) {
		this._validate_code = _validate_code;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public int get_value_corrected() {
		return _value_corrected;
	}

	public void set_value_corrected(int _value_corrected) {
		this._value_corrected = _value_corrected;
	}

	public int get_value_max() {
		return _value_max;
	}

	public void set_value_max(int _value_max) {
		this._value_max = _value_max;
	}

	public int get_value_min() {
		return _value_min;
	}

	public void set_value_min(int _value_min) {
		this._value_min = _value_min;
	}

	public int get_value_other() {
		return _value_other;
	}

	public void set_value_other(int _value_other) {
		this._value_other = _value_other;
	}

	public int get_value_samples() {
		return _value_samples;
	}

	public void set_value_samples(int _value_samples) {
		this._value_samples = _value_samples;
	}

	public long get_id_group_measure() {
		return _id_group_measure;
	}

	public void set_id_group_measure(long _id_group_measure) {
		this._id_group_measure = _id_group_measure;
	}

	public String get_name_group_measure() {
		return _name_group_measure;
	}
	
	public int get_visible_property() {
		return _visible_property;
	}

	public int get_active_property() {
		return _active_property;
	}

	public String get_id_value_type() {
		return _id_value_type;
	}

	public String get_id_value_property() {
		return _id_value_property;
	}

	public void set_name_group_measure(String _name_group_measure) {
		this._name_group_measure = _name_group_measure;
	}
	
	public void set_visible_property(int _visible_property) {
		this._visible_property = _visible_property;
	}

	public void set_active_property(int _active_property) {
		this._active_property = _active_property;
	}

	public void set_id_value_type(String _id_value_type) {
		this._id_value_type = _id_value_type;
	}

	public void set_id_value_property(String _id_value_property) {
		this._id_value_property = _id_value_property;
	}	

}
