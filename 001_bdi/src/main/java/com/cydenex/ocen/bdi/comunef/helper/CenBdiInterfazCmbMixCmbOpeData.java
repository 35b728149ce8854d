/*
 * Plain bean for one row of data tied to a group sequence id and a plan timestamp: subtype codes
 * and descriptions, a fuel code and description, and three percentages. Getters and setters store
 * and return values as given, with no checks and no null flags.
 */
package com.cydenex.ocen.bdi.comunef.helper;

import java.sql.Timestamp;

public class CenBdiInterfazCmbMixCmbOpeData {
	/**
	 * Numeric fields start at 0 and strings at null, so an unset code cannot be told apart from
	 * one set to 0.
	 */
	private long _idSecGrupo = 0;
	private Timestamp _tsFecPlan = null;
	private long _codSubtipoComb = 0;
	private String _desSubtipoComb = null;
	private String _desCortSubtipoComb = null;
	private long _codCombustible = 0;
	private String _desCombustible = null;
	
	/**
	 * The three percentages are doubles that accept any value, including negatives or NaN; no
	 * range is enforced.
	 */
	private double _porcLimEmision = 0;
	private double _porcUtilizOPR = 0;
	private double _porcDispCentral = 0;
	
	
	public long getIdSecGrupo() {
		return _idSecGrupo;
	}
	public void setIdSecGrupo(long idSecGrupo) {
		this._idSecGrupo = idSecGrupo;
	}
	public Timestamp getTsFecPlan() {
		return _tsFecPlan;
	}
	/**
	 * The Timestamp is kept by reference, so later changes to the passed object show through
	 * getTsFecPlan.
	 */
	public void setTsFecPlan(Timestamp tsFecPlan) {
		this._tsFecPlan = tsFecPlan;
	}
	public long getCodSubtipoComb() {
		return _codSubtipoComb;
	}
	public void setCodSubtipoComb(long codSubtipoComb) {
		this._codSubtipoComb = codSubtipoComb;
	}
	public String getDesSubtipoComb() {
		return _desSubtipoComb;
	}
	public void setDesSubtipoComb(String desSubtipoComb) {
		this._desSubtipoComb = desSubtipoComb;
	}
	public String getDesCortSubtipoComb() {
		return _desCortSubtipoComb;
	}
	public void setDesCortSubtipoComb(String desCortSubtipoComb) {
		this._desCortSubtipoComb = desCortSubtipoComb;
	}
	public long getCodCombustible() {
		return _codCombustible;
	}
	public void setCodCombustible(long codCombustible) {
		this._codCombustible = codCombustible;
	}
	public String getDesCombustible() {
		return _desCombustible;
	}
	public void setDesCombustible(String desCombustible) {
		this._desCombustible = desCombustible;
	}

	public double getPorcLimEmision() {
		return _porcLimEmision;
	}
	public void setPorcLimEmision(double porcLimEmision) {
		this._porcLimEmision = porcLimEmision;
	}
	public double getPorcUtilizOPR() {
		return _porcUtilizOPR;
	}
	public void setPorcUtilizOPR(double porcUtilizOPR) {
		this._porcUtilizOPR = porcUtilizOPR;
	}
	public double getPorcDispCentral() {
		return _porcDispCentral;
	}
	public void setPorcDispCentral(double porcDispCentral) {
		this._porcDispCentral = porcDispCentral;
	}
	
}
