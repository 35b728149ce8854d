package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Clase que almacena identificadores de Objetos Medidas relacionados con una Alarma.
 */

public class CenMamInfoAlarmIdMeasures {

	/**
	 * Identificador Alarma.
	 * <br>Obligatorio
	 */
	private Long llIdAlarm;

	/**
	 * Identificador Medida de Potencia de Asignacion.
	 * <br>Opcional
	 */
	private Long llIdPotPai;

	/**
	 * Identificador Medida de Intercambio de Energia mas baja.
	 * <br>Opcional
	 */
	private Long llIdTecMin;

	/**
	 * Identificador Medida de Intercambio de Energia mas alta.
	 * <br>Opcional
	 */
	private Long llIdLimValMax;

	/**
	 * Identificador Medida de limite auxiliar.
	 * <br>Opcional
	 */
	private Long llIdLimValAux;

	/**
	 * Identificador Medida rango mas ancho de limite.
	 * <br>Opcional
	 */
	private Long llIdLimValRange0;

	/**
	 * Identificador Medida rango mas ajustado de limite.
	 * <br>Opcional
	 */
	private Long llIdLimValRange1;

	/**
	 * Identificador Medida Limite.
	 * <br>Opcional
	 */
	private Long llIdLim;

	/**
	 * Identicador(s) Medidas.
	 */
	private Vector vvIdMeasures;

	/**
	 * Identificadores de todas las Medidas relacionadas con la Alarma.
	 */
	private Vector vvIdAllMeasures;

	/**
	 * Tamaño inicial.
	 */
	protected static final int _INITIAL_SIZE = 100;

	/**
	 * Identificador Medida de limite minimo.
	 * <br>Opcional
	 */
	private Long llIdLimValMin;


	/**
	* Nuevo objeto Medidas.
	*/
	public CenMamInfoAlarmIdMeasures() {

		// Every single-measure ID starts as null, meaning "not loaded". Both vectors start empty.
		llIdAlarm = null;
		llIdPotPai = null;
		llIdTecMin = null;
		llIdLimValMax = null;
		llIdLimValAux = null;
		llIdLimValRange0 = null;
		llIdLimValRange1 = null;
		llIdLim = null;
		// 100 is only the initial capacity. The vectors grow past it.
		vvIdMeasures = new Vector(_INITIAL_SIZE);
		vvIdAllMeasures = new Vector(_INITIAL_SIZE);
		llIdLimValMin = null;
	}

	//----------------------------------------------------------
	/**
	* Nuevo objeto Medidas para la alarma indicada.
	*/
	public CenMamInfoAlarmIdMeasures(long lIdAlarm) {

		// Same state as the no-argument constructor, except that the alarm ID is set, which is
		// what loadIdMeasures needs.
		llIdAlarm = new Long(lIdAlarm);
		llIdPotPai = null;
		llIdTecMin = null;
		llIdLimValMax = null;
		llIdLimValAux = null;
		llIdLimValRange0 = null;
		llIdLimValRange1 = null;
		llIdLim = null;
		vvIdMeasures = new Vector(_INITIAL_SIZE);
		vvIdAllMeasures = new Vector(_INITIAL_SIZE);
		llIdLimValMin = null;
	}

	//----------------------------------------------------------
	/**
	 * String de valores Objeto Medidas.
	 *
	 * @return  String
	 */
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}

	//----------------------------------------------------------
	/**
	 * Getter Identificador Alarma.
	 * @return  Long<br> Identificador Alarma
	 */
	public final Long getIdAlarm() {

		return llIdAlarm;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida de Potencia de Asignacion.
	 * @return  Long<br> Identificador Medida de Potencia de Asignacion
	 */
	public final Long getIdPotPai() {

		return llIdPotPai;
	}

	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida de Intercambio de Energia mas baja.
	 *
	 * @return  Long<br> Identificador Medida de Intercambio de Energia mas baja
	 */
	public final Long getIdTecMin() {

		return llIdTecMin;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida de Intercambio de Energia mas alta.
	 *
	 * @return  Long<br> Identificador Medida de Intercambio de Energia mas alta
	 */
	public final Long getIdLimValMax() {

		return llIdLimValMax;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida de limite auxiliar.
	 *
	 * @return  Long<br> Identificador Medida de limite auxiliar
	 */
	public final Long getIdLimValAux() {

		return llIdLimValAux;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida rango mas ancho de limite.
	 * @return  Long<br> Identificador Medida rango mas ancho de limite
	 */
	public final Long getIdLimValRange0() {

		return llIdLimValRange0;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida rango mas ajustado de limite.
	 * @return  Long<br> Identificador Medida rango mas ajustado de limite
	 */
	public final Long getIdLimValRange1() {

		return llIdLimValRange1;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida Limite.
	 * @return  Long<br> Identificador Medida Limite
	 */
	public final Long getIdLim() {

		return llIdLim;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identicadores Medidas.
	 *
	 * @return  Vector<br> Identicadores Medidas
	 */
	public final Vector getIdMeasures() {

		// This returns the stored Vector itself, so changes made by the caller show up in this
		// object.
		return vvIdMeasures;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identicadores de todas las Medidas.
	 *
	 * @return  Vector<br> Identicadores Medidas
	 */
	public final Vector getIdAllMeasures() {

		return vvIdAllMeasures;
	}


	//----------------------------------------------------------
	/**
	 * Getter Identificador Medida de limite minimo
	 *
	 * @return  Identificador Medida de limite minimo
	 */
	public final Long getIdLimValMin() {

		return llIdLimValMin;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Alarma.
	 * <br>Atributo obligatorio.
	 * @param  lIdAlarm Identificador Alarma
	 */
	public final void setIdAlarm(Long lIdAlarm) {

		llIdAlarm = lIdAlarm;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida de Potencia de Asignacion.
	 *
	 * @param  lIdPotPai Identificador Medida de Potencia de Asignacion
	 */
	public final void setIdPotPai(Long lIdPotPai) {

		llIdPotPai = lIdPotPai;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida de Intercambio de Energia mas baja.
	 *
	 * @param  lIdTecMin Identificador Medida de Intercambio de Energia mas baja
	 */
	public final void setIdTecMin(Long lIdTecMin) {

		llIdTecMin = lIdTecMin;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida de Intercambio de Energia mas alta.
	 *
	 * @param  lIdLimValMax Identificador Medida de Intercambio de Energia mas alta
	 */
	public final void setIdLimValMax(Long lIdLimValMax) {

		llIdLimValMax = lIdLimValMax;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida de limite auxiliar.
	 *
	 * @param  lIdLimValAux Identificador Medida de limite auxiliar
	 */
	public final void setIdLimValAux(Long lIdLimValAux) {

		llIdLimValAux = lIdLimValAux;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida rango mas ancho de limite.
	 * @param  lIdLimValRange0 Identificador Medida rango mas ancho de limite
	 */
	public final void setIdLimValRange0(Long lIdLimValRange0) {

		llIdLimValRange0 = lIdLimValRange0;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida rango mas ajustado de limite.
	 * @param  lIdLimValRange1 Identificador Medida rango mas ajustado de limite
	 */
	public final void setIdLimValRange1(Long lIdLimValRange1) {

		llIdLimValRange1 = lIdLimValRange1;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida Limite.
	 * @param  lIdLim Identificador Medida Limite
	 */
	public final void setIdLim(Long lIdLim) {

		llIdLim = lIdLim;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identicadores Medidas.
	 *
	 * @param  vIdMeasures Identicadores Medidas
	 */
	public final void setIdMeasures(Vector vIdMeasures) {

		// The given Vector is stored as is, not copied. A null argument makes setIdMeasuresElement
		// throw.
		vvIdMeasures = vIdMeasures;
	}

	/**
	 * Setter Identificadores de todas las Medidas.
	 *
	 * @param  vIdAllMeasures Identicadores Medidas
	 */
	public final void setIdAllMeasures(Vector vIdAllMeasures) {

		vvIdAllMeasures = vIdAllMeasures;
	}


	//----------------------------------------------------------
	/**
	 * Setter Identificador Medida de limite minimo.
	 *
	 * @param  lIdLimValMin Identificador Medida
	 */
	public final void setIdLimValMin(Long lIdLimValMin) {

		llIdLimValMin = lIdLimValMin;
	}


	//----------------------------------------------------------
	/**
	 * Almacena un identificador de Medida.<br>
	 * No se añade si coincide con el ultimo almacenado.
	 *
	 * @param  lIdMeasure Identificador de Medida
	 */
	public final void setIdMeasuresElement(Long lIdMeasure) {

		int nSize = 0;
		Long lPrevious = null;

		// Only a repeat of the last stored ID is dropped. For example, 3,3,7 is stored as 3,7, but
		// 3,7,3 is kept whole.
		nSize = vvIdMeasures.size();
		if(nSize > 0) {
			lPrevious = (Long)vvIdMeasures.get(nSize-1);
			// A null argument throws NullPointerException here when the vector is not empty. When
			// the vector is empty, a null is stored.
			if(lPrevious.longValue() != lIdMeasure.longValue()) {
				vvIdMeasures.add(lIdMeasure);
			}
		}
		else {
			vvIdMeasures.add(lIdMeasure);;
		}
	}

	/**
	 * Almacena un identificador de Medida.<br>
	 * No se añade si coincide con el ultimo almacenado.
	 *
	 * @param  lIdMeasure Identificador de Medida
	 */
	public final void setIdAllMeasuresElement(Long lIdMeasure) {

		int nSize = 0;
		Long lPrevious = null;

		// Same rule as setIdMeasuresElement, applied to the list of all measures.
		nSize = vvIdAllMeasures.size();
		if(nSize > 0) {
			lPrevious = (Long)vvIdAllMeasures.get(nSize-1);
			if(lPrevious.longValue() != lIdMeasure.longValue()) {
				vvIdAllMeasures.add(lIdMeasure);
			}
		}
		else {
			vvIdAllMeasures.add(lIdMeasure);;
		}
	}


	//----------------------------------------------------------
	/**
	 * Carga en este objeto todos los identificadores de medida relacionados con la alarma seleccionada,
	 * los tome del objeto dependencia de la alarma con las medidas (CenmamAlaMeasureDep)
	 *
	 * @param  conn Connection a la Base de Datos
	 */
	public void loadIdMeasures(Connection conn)
		throws	CenBusinessRuleException,
				SQLException {

		List lMeaDependences = new Vector(_INITIAL_SIZE);
		Iterator iMeaDependences = null;
		CenmamAlaMeasureDep pAlarMeasureDep = null;
		String strTypeMea = null;
		Long lidMeasure = null;

		// With the no-argument constructor and no setIdAlarm call, this condition becomes
		// "ID_ALARM = null".
		String strCondition = "ID_ALARM = " + getIdAlarm();

		// Sorting by ID_MEASURE puts equal IDs next to each other, so the last-element check drops
		// every duplicate. The vectors are not cleared first, so a second call appends to them.
		lMeaDependences = CenmamAlaMeasureDep.search(conn, strCondition, "ID_MEASURE");
		iMeaDependences = lMeaDependences.iterator();
		while(iMeaDependences.hasNext()) {
			pAlarMeasureDep = (CenmamAlaMeasureDep)iMeaDependences.next();
			strTypeMea = pAlarMeasureDep.getCodTypeMea();
			//Identificador de la medida como Long
			lidMeasure = new Long(pAlarMeasureDep.getIdMeasure());
			// A null type code throws NullPointerException. A code that matches no branch is
			// skipped and not stored anywhere.
			if(strTypeMea.equals(CenMamShared.getAlaMeaTypeMea())) {
				// Only the generic measure type goes into vvIdMeasures. Every type that matches a
				// branch also goes into vvIdAllMeasures.
				this.setIdMeasuresElement(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypePot())) {
				// Single-value types are overwritten by later rows of the same type, so the
				// highest ID_MEASURE of that type is kept.
				this.setIdPotPai(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeMinTec())) {
				this.setIdTecMin(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimMax())) {
				this.setIdLimValMax(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimMin())) {
				this.setIdLimValMin(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimAux())) {
				this.setIdLimValAux(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimRango0())) {
				this.setIdLimValRange0(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimRango1())) {
				this.setIdLimValRange1(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
			else if(strTypeMea.equals(CenMamShared.getAlaMeaTypeLimite())) {
				this.setIdLim(lidMeasure);
				this.setIdAllMeasuresElement(lidMeasure);
			}
		}
	}
}
