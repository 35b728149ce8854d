/*
 * Holds one measurement of a measure at one date: its ids for each source, its values as text, its
 * date, optimistic-lock value, validation and consolidation data, and two calculation flags.
 * CenMamGroupListDetailHelper reads these instances from lists keyed by measure id. getGroup picks
 * one of the ids by source and one of the values by the measure's flags, and getRecalMeasurements
 * reads the calculation flags. Every member is a plain field with a getter and setter and no
 * checks.
 */
package com.cydenex.ocen.mam.measures.domain;

import java.sql.Timestamp;

/**
 * Description: Atributos que almacena la info de  una medida
 *       
 */
public class CenMamGroupMeasurements {

	//------------------------------------------------------------------------------------------
	//                                DECLARACIÓN DE ATRIBUTOS de clase
	//------------------------------------------------------------------------------------------
	
	private  long            _id_measurements            =0;//ID_MEASUREMENTS
	/**
	 * Measurement id used when the measure's source is a constant; the formula id below and the
	 * plain id above serve the other two sources.
	 */
	private  long            _id_measurements_const            =0;//ID_MEASUREMENTS - mediciones de origen: constante
	private  long            _id_measurements_form            =0;//ID_MEASUREMENTS - mediciones de origen: formula
	private  long    		 _id_measure           			=0;//ID_MEASURE 	
	private  String 		 _source_value           		=null;//SOURCE_VALUE  		
	/**
	 * Plain, max, min, sample-count and corrected values are kept as strings, and getGroup copies
	 * the chosen one unchanged.
	 */
	private  String	         _value        			    	=null;	//VALUE
	private  String	         _max_value 				    =null;//MAX_VALUE 			
	private  String	         _min_value        		        =null;//MIN_VALUE
	private  String	         _samples 				        =null;//SAMPLES  
	private  String	         _corrected_value    	        =null;//CORRECTED_VALUE 
	/**
	 * Measurement date; CenMamGroupListDetailHelper uses it as the date key and tests it against
	 * recalculation windows.
	 */
	private  Timestamp	     _measurement_date_ts   			=null;//MEASUREMENT_DATE_TS 
	
	/**
	 * Optimistic-lock value of the measurement row, copied into CenMamGroup.
	 */
	private  long		     _optimist_lock   			=0;
	private String _validate_code=null;
	private long _consolidated=0;
	/**
	 * Set to 1 when a calculation is pending; getRecalMeasurements then reports the measurement as
	 * recalculated.
	 */
	private int _value_calculate=0;
	/**
	 * Set to 1 when a corrected calculation is pending; it only counts for measures whose
	 * correction flag is 1.
	 */
	private int _value_corrected_calculate=0;
	
	//------------------------------------------------------------------------------------------
	//                                            GETTERS/SETTERS de clase
	//------------------------------------------------------------------------------------------
	public int get_value_calculate() {
		return _value_calculate;
	}

	public void set_value_calculate(int _valueCalculate) {
		_value_calculate = _valueCalculate;
	}
	public long get_consolidated() {
		return _consolidated;
	}

	public void set_consolidated(long _consolidated) {
		this._consolidated = _consolidated;
	}
	public String get_validate_code() {
		return _validate_code;
	}

	public void set_validate_code(String _validate_code) {
		this._validate_code = _validate_code;
	}
	public long get_optimist_lock() {
		return _optimist_lock;
	}

	public void set_optimist_lock(long _optimist_lock) {
		this._optimist_lock = _optimist_lock;
	}
	public long get_id_measure() {
		return _id_measure;
	}

	public void set_id_measure(long _id_measure) {
		this._id_measure = _id_measure;
	}
	public String get_source_value() {
		return _source_value;
	}

	public void set_source_value(String _source_value) {
		this._source_value = _source_value;
	}
	public long get_id_measurements_const() {
		return _id_measurements_const;
	}

	public void set_id_measurements_const(long _id_measurements_const) {
		this._id_measurements_const = _id_measurements_const;
	}

	public long get_id_measurements_form() {
		return _id_measurements_form;
	}

	public void set_id_measurements_form(long _id_measurements_form) {
		this._id_measurements_form = _id_measurements_form;
	}

	public String get_corrected_value() {
		return _corrected_value;
	}

	public void set_corrected_value(String _corrected_value) {
		this._corrected_value = _corrected_value;
	}

	public long get_id_measurements() {
		return _id_measurements;
	}

	public void set_id_measurements(long _id_measurements) {
		this._id_measurements = _id_measurements;
	}

	public String get_max_value() {
		return _max_value;
	}

	public void set_max_value(String _max_value) {
		this._max_value = _max_value;
	}

	public Timestamp get_measurement_date_ts() {
		return _measurement_date_ts;
	}

	public void set_measurement_date_ts(Timestamp _measurement_date_ts) {
		this._measurement_date_ts = _measurement_date_ts;
	}

	public String get_min_value() {
		return _min_value;
	}

	public void set_min_value(String _min_value) {
		this._min_value = _min_value;
	}

	public String get_samples() {
		return _samples;
	}

	public void set_samples(String _samples) {
		this._samples = _samples;
	}

	public String get_value() {
		return _value;
	}

	public void set_value(String _value) {
		this._value = _value;
	}

	public int get_value_corrected_calculate() {
		return _value_corrected_calculate;
	}

	public void set_value_corrected_calculate(int _value_corrected_calculate) {
		this._value_corrected_calculate = _value_corrected_calculate;
	}
}
