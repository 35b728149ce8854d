package com.cydenex.ocen.man.maint_exec.domain;
import com.cydenex.ocen.bdi.persistence.CenbdtPlanifConfigEnt;
import com.cydenex.ocen.man.common.domain.CenManDatesHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCondicionGen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantComprendidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenContador;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantGenPeriod;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Helper for maintenance plan templates. It reads the 25k parameter, classifies whether a template
 * generates, checks the planner switch, and works out whether a parent template inhibits a child
 * and moves the child's next generation forward when it does.
 */
public class CenManEmPlantRoundHelper {

    /**
     * Devuelve en funcion de la parametrizacion si se realiza
     * la actualizacion 25k.
     * 
     * @param conn
     * @return true si procede actualizar el contador, false en
     * caso contrario.
     * @throws CenBusinessRuleException
     * @throws SQLException 
     */
    private boolean checkParamInstalc25k(Connection conn)
            throws CenBusinessRuleException, SQLException {
        boolean booResult = false;
        Vector vecParam = null;
        CenmanParametrizacionInstalc pParametrizacionInstalc = null;

        // Only rows for company sequence 1 are read. The result is true as soon as any matching
        // row holds the enabled value, and false when no row matches.
        vecParam = CenmanParametrizacionInstalc.search(conn,
                "cod_parametro='" + com.cydenex.ocen.man.common.domain.CenManShared.getCodParametro25k() + "' and " + "id_secuencial_empresa=" + 1l,
                null);
        for (int i = 0; i < vecParam.size(); i++) {
        	pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam
                    .elementAt(i);
            if (pParametrizacionInstalc.getValor().equals(
                    CenManShared.getManEnabled())) {
                booResult = true;
                break;
            }
        }
        return booResult;
    }

    /**
     * Obtenemos el valor del campo flg_gen_auto de la condicion generacion
     * 
     * @param pCenmanEmPlantillas
     * @param conn
     * @return 0 si es automatico
     * @return 1 si hay que generar por callendar shift
     * @return 2 si no hay muestra
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    private int obtainFlgGenAuto(CenmanEmPlantillas pCenmanEmPlantillas,
    		Connection conn) throws SQLException, GcgcCorruptedRegisterException {
		// Returns 0 when the condition's flag is true. A null flag is handled like a false one: 2
		// when the template has no untreated requests, 1 when it has some.
		int intResultado = 0;
		CenmanEmCondicionGen pCenmanEmCondicionGen = null;
		Vector vecPeticiones = null;

		pCenmanEmCondicionGen = CenmanEmCondicionGen.read(conn,
				pCenmanEmPlantillas.getIdCondicGen());

		String strCondition = "id_plantilla="
				+ pCenmanEmPlantillas.getIdPlantilla()
				+ " and flg_tratada = 0 ";
		vecPeticiones = CenmanEmPlantPeticiones.search(conn, strCondition, "");
		if (pCenmanEmCondicionGen.isNullFlgGenAuto()) {
			// Si no hay generacion automatica y no hay muestras sin tratar
			// se devuelve 2
			// Si no hay generacion automatica y hay muestras se devuelve 1
			if (vecPeticiones.isEmpty()) {
				intResultado = 2;
			} else {
				// Returning 1 marks the untreated requests as treated, so a second call with no
				// new requests returns 2.
				intResultado = 1;
				disablePeticiones(vecPeticiones, conn);
			}
		} else if (pCenmanEmCondicionGen.getFlgGenAuto()) {
			// Si es generacion automatica se devuelve 0
			intResultado = 0;
		} else {
			// Si no es generacion automatica
			// Si no hay muestras se devuelve 2
			// Si no hay generacion automatica y hay muestras se devuelve 1 y
			// modificamos el flag de tratada a TRUE
			if (vecPeticiones.isEmpty()) {
				intResultado = 2;
			} else {
				intResultado = 1;
				disablePeticiones(vecPeticiones, conn);
			}
		}
		return intResultado;
		
	}

    /**
     * Each request is updated on its own through conn. If one update throws, the rows updated
     * before it stay changed in that connection's work.
     */
    private void disablePeticiones(Vector vecPeticiones, Connection conn)
            throws GcgcCorruptedRegisterException, SQLException {
    	CenmanEmPlantPeticiones pPeticion = null;
    	
        for (int i = 0; i < vecPeticiones.size(); i++) {
            pPeticion = (CenmanEmPlantPeticiones) vecPeticiones.elementAt(i);
            pPeticion.setFlgTratada(true);
            pPeticion.update(conn);
        }
    }

	private boolean estaPlanificadorActivo(long lIdTipoTbjo, Connection conn)
			throws CenBusinessRuleException, SQLException {
		// Returns false whenever the calendar shift switch is off, without querying. Otherwise
		// only the first configuration row for the work type counts, and it must hold "1".
		boolean booRetorno = false;
		CenbdtPlanifConfigEnt pPlanifConf = null;

		if (com.cydenex.ocen.man.common.domain.CenManShared.getManActivateCalendarShift()) {
			List vPlanifConfig = CenbdtPlanifConfigEnt.search(conn,
					"cod_tipo_entidad = " + lIdTipoTbjo, null);

			if (!vPlanifConfig.isEmpty()) {
				pPlanifConf = (CenbdtPlanifConfigEnt) vPlanifConfig.get(0);
				if (pPlanifConf.getPlanificadorActivo().equals("1")) {
					booRetorno = true;
				}
			}
		}
		
		Log.getInstance().info("Planificador activo para tipo trabajo:" + lIdTipoTbjo);
		return booRetorno;
	}

    /**
     * Para que una plantilla este inhibida, su ciclo tiene que estar completo.
     * Y la fecha o el valor del padre ha de comprender la fecha proxima de la
     * hija. En el caso de la generacion variable, habra que comparar la fecha
     * proxima de generacion padre con la de la hija. Para las plantillas hijas
     * que sean de generacion constante, si la fecha de proxima generacion del
     * padre esta comprendida en el intervalo se produce la inhibicion
     * 
     * @param pAMHija
     *            Plantilla hija.
     * @param conn
     *            Conexión
     * @param vecAcMtoTratadas
     *            Plantillas inhibidas procesadas.
     * @return
     * @throws BusinessRuleException
     * @throws SQLException
     */
    private boolean estaInhibida(CenmanEmPlantillas pAMHija, Connection conn,Vector vecAcMtoTratadas)
            throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException {
        // booResult is shared by all parents in the loop. A later parent can set it to true or
        // back to false.
        boolean booResult = false;
        boolean booResultVar = false;
        String strCondition = "";
        CenmanEmPlantillas pAMPadre = null;
        Date dateInicioInhPadre = null;
        Date dateFinInhPadre = null;
        double doInicioInhPadre = 0;
        double doFinInhPadre = 0;
        Double douInicioInhPadre =null;
        Double douFinInhPadre =null;
        Calendar calFecha = null;
        Date daFecProxGenPadre = null;
        Date daFecProxGenHija = null;

        // Obtenemos la generacion por periodo de la plantilla hija
        CenmanEmPlantGenPeriod pAmPeriodHija = CenmanEmPlantGenPeriod.read(
                conn, pAMHija.getIdPlantilla());

        // De esta plantilla obtenemos las plantillas agrupadas afectadas
        // por el proceso de inhibiciones
        strCondition = "id_plant_comp=" + pAMHija.getIdPlantilla();
        Log.getInstance().trace("accion " + pAMHija.getCodAccionMto());
        Vector vecInhibidoras = CenmanEmPlantComprendidas.search(conn,
                strCondition, "");

        if (!vecInhibidoras.isEmpty()) {
            int intSize = vecInhibidoras.size();
            CenmanEmPlantComprendidas pAMInhibidora = null;

            for (int intCount = 0; intCount < intSize; intCount++) {
                pAMInhibidora = (CenmanEmPlantComprendidas) vecInhibidoras.elementAt(intCount);
                // Obtenemos la plantilla padre que puede inhibir
                pAMPadre = CenmanEmPlantillas.read(conn,
                        pAMInhibidora.getIdPlantilla());
                // El ciclo tiene que estar completo.
                if (pAMPadre.getCodEstado().equalsIgnoreCase(
                        CenManShared.getEmActiveStateMaintenanceAction())) {
                	// vecContainer carries the four interval values into and out of
                	// calculateInterval. The order is start date, end date, start value, end
                	// value, and it must match the order calculateInterval reads and writes.
                	// Values from the previous parent go in, and a parent without a period row
                	// gets them back unchanged.
                	Vector vecContainer = new Vector();
        			vecContainer.addElement(dateInicioInhPadre);
        			vecContainer.addElement(dateFinInhPadre);
        			vecContainer.addElement(douInicioInhPadre);
        			vecContainer.addElement(douFinInhPadre);
        			
                    this.calculateInterval(pAMPadre, vecContainer,conn);
                    
                    dateInicioInhPadre = (Date)vecContainer.elementAt(0);
        			dateFinInhPadre  = (Date)vecContainer.elementAt(1);
        			douInicioInhPadre =(Double)vecContainer.elementAt(2);
        			douFinInhPadre =(Double)vecContainer.elementAt(3);
        			
                    // A parent with a work order in progress inhibits the child, unless the parent
                    // has the repetition update type.
                    if (!pAMPadre.isNullIdOtCurso()) {
                        booResult = true;

                        if (pAMPadre.getTipoActualiz().equals(
                                CenManShared.getManRepeticionTipActualizMaintenanceAction())) {
                            booResult = false;
                        }
                    }

                    if(douInicioInhPadre != null) doInicioInhPadre = douInicioInhPadre.doubleValue();
                    if(douFinInhPadre != null) doFinInhPadre = douFinInhPadre.doubleValue();

                    if (pAmPeriodHija != null) { // Hemos obtenido puede darse el
                                                 // caso de no haber por periodo
                                                 // o por contador
                        // La plantilla se inhibe no hay ot en curso y no es una
                        // repeticion. Comparamos la fecha proxima de generacion
                        // del padre con las fechas de inicio y final de
                        // inhibicion
                        // En el caso de la generacion variable, habra que
                        // comparar la fecha proxima de generacion padre con la
                        // de la hija. Para las plantillas hijas que sean de
                        // generacion constante, si la fecha de proxima
                        // generacion del padre esta comprendida en el intervalo
                        // se produce la inhibicion
                        daFecProxGenPadre = this.calculoFechaProximaGeneracion(
                                pAMPadre.getIdPlantilla(), conn);
                        daFecProxGenHija = this.calculoFechaProximaGeneracion(
                        		pAmPeriodHija.getIdPlantilla(), conn);
                    }

                    // The window comparisons are strict. A child next date equal to either bound
                    // is not inside the window.
                    if (pAmPeriodHija != null && dateInicioInhPadre != null && dateFinInhPadre != null) {
                        if (pAMPadre.getTipoActualiz().equals(
                                CenManShared.getManVariableTipActualizMaintenanceAction())
                                && !pAMHija.isNullFecProximaGen()) { // Deberia
                            // ser
                            // variable
                            // la
                            // plantilla
                            // hija
                            booResultVar = true;
                            // For a variable parent and a child with a next date, the child is
                            // also inhibited when the parent's recomputed next date is on or
                            // before the child's. booResultVar then stops the advance step below
                            // for this child.
                            if ((pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre) && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre)) ||

                                    daFecProxGenPadre.before(daFecProxGenHija) ||

                                    daFecProxGenPadre.equals(daFecProxGenHija)

                            ) {
                                Log.getInstance().trace("La Plantilla "+ pAMPadre.getCodAccionMto()+" Inhibe a la Plantilla : " + pAMHija.getCodAccionMto());
                                booResult = true;
                            }
                        } else {
                            // Compara la fecha proxima del padre
                            if (pAmPeriodHija.getFecProxGen().after(dateInicioInhPadre) && pAmPeriodHija.getFecProxGen().before(dateFinInhPadre)) {
                                Log.getInstance().trace("La Plantilla "+ pAMPadre.getCodAccionMto()+" Inhibe a la Plantilla  : " + pAMHija.getCodAccionMto());
                                booResult = true;
                            }
                        }

                    }

                    // After calculateInterval both values are never null. With no counter window
                    // both bounds are 0, and no value lies strictly between them.
                    if (douInicioInhPadre != null && douFinInhPadre != null) {
                        CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija.getIdPlantilla());
                        if (pCenmanEmPlantGenContadorAux != null && pCenmanEmPlantGenContadorAux.getValProxGen() > doInicioInhPadre && pCenmanEmPlantGenContadorAux.getValProxGen() < doFinInhPadre) {
                            booResult = true;
                        }
                    }

                    // An inhibited child skips one cycle. Its reference becomes its old next date,
                    // and the new next date is one period later. Example: next date 1 June with a
                    // period of 3 months gives reference 1 June and next date 1 September.
                    if (booResult && !booResultVar) {
                        // Sumar la fecha o valor proximo con la fecha o valor
                        // de referencia
                        calFecha = Calendar.getInstance();
                        CenmanEmPlantGenContador pCenmanEmPlantGenContadorAux = CenmanEmPlantGenContador.read(conn, pAMHija.getIdPlantilla());
                        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriodAux = CenmanEmPlantGenPeriod.read(conn, pAMHija.getIdPlantilla());

                        if (pCenmanEmPlantGenPeriodAux != null && !pCenmanEmPlantGenPeriodAux.isNullFecProxGen()) {
                            // Calculo de la siguiente fecha de generacion
                            pCenmanEmPlantGenPeriodAux.setFecReferencia(pCenmanEmPlantGenPeriodAux.getFecProxGen());
                            calFecha = Calendar.getInstance();
                            calFecha.setTime(pCenmanEmPlantGenPeriodAux.getFecReferencia());
                            calFecha.setTime(CenManDatesHelper.addDateType(calFecha.getTime(),
                            		(int) pCenmanEmPlantGenPeriodAux.getCanPeriodo(),
                            		pCenmanEmPlantGenPeriodAux.getUndPeriodo()));
                            pCenmanEmPlantGenPeriodAux.setFecProxGen(new java.sql.Date(calFecha.getTime().getTime()));
                            pCenmanEmPlantGenPeriodAux.update(conn);

                            // The template row keeps its own copy of the next date, so it is
                            // updated from the period row.
                            CenmanEmPlantillas pAMA = CenmanEmPlantillas.read(conn,pAMHija.getIdPlantilla());
                            pAMA.setFecProximaGen(pCenmanEmPlantGenPeriodAux.getFecProxGen());
                            pAMA.update(conn);
                            // This keeps the caller's pAMHija in step with the lock value of the
                            // row just stored.
                            pAMHija.setOptimistLock(pAMA.getOptimistLock());
                        }

                        if (pCenmanEmPlantGenContadorAux !=  null && !pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
                            double doValIntervalo = 0;
                            if (!pCenmanEmPlantGenContadorAux.isNullValIntervalo()) { 
                            	doValIntervalo = pCenmanEmPlantGenContadorAux.getValIntervalo();
                            }

                            if (pCenmanEmPlantGenContadorAux.isNullValProxGen()) {
                                pCenmanEmPlantGenContadorAux.setNullValReferencia();
                                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo);
                                                    			
                            } else {
                            	// Example: next value 1000 with interval 500 gives reference 1000
                            	// and next value 1500. A null interval counts as 0, so the next
                            	// value stays the same.
                            	pCenmanEmPlantGenContadorAux.setValReferencia(pCenmanEmPlantGenContadorAux.getValProxGen());
                                pCenmanEmPlantGenContadorAux.setValProxGen(doValIntervalo+ pCenmanEmPlantGenContadorAux.getValReferencia());
                            }                    
                            pCenmanEmPlantGenContadorAux.update(conn);
                        }
                    }
                }
            }
        }
        // The child's id goes into the caller's vector as text. A second call for the same child
        // adds it again.
        if (booResult) {
        	// Guardamos las plantillas inhibidas que han sido procesadas
        	vecAcMtoTratadas.add(String.valueOf(pAMHija.getIdPlantilla()));
        }
        return booResult;
    }

    private void calculateInterval(CenmanEmPlantillas pCenmanEmPlantillas, Vector vecContainer, Connection conn)
            throws SQLException, CenBusinessRuleException {
        // The dates are replaced only when the template has a period row and a next date can be
        // found. The two values are always replaced, and they become 0 when there is no counter
        // row or its next value or inhibition interval is null.
        Date dateInicioInhPadre = (Date)vecContainer.elementAt(0);
        Date dateFinInhPadre = (Date)vecContainer.elementAt(1);
        Double douInicioInhPadre = (Double)vecContainer.elementAt(2);
        Double douFinInhPadre = (Double)vecContainer.elementAt(3);
        
        double doInicioInhPadre = 0;
        double doFinInhPadre = 0;
        
        
        Date daFechaProxima = null;
        Calendar calFecha = null;
        

        calFecha = Calendar.getInstance();

        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn,
                pCenmanEmPlantillas.getIdPlantilla());

        if (pCenmanEmPlantGenPeriod != null) {
            // Without a stored next date, the window is centred on the reference date plus one
            // period.
            if (pCenmanEmPlantGenPeriod.isNullFecProxGen()) {
                Log.getInstance().trace("Si la fecha de prox. gen. del padre es nula comparamos con la fec_ref + periodo");
                daFechaProxima = this.calculoFechaProximaGeneracion(
                        pCenmanEmPlantillas.getIdPlantilla(), conn);
            } else {
                daFechaProxima = pCenmanEmPlantGenPeriod.getFecProxGen();
            }

            if (daFechaProxima != null) {
                // Date window example: next date 10 March with valIntInhi 5 gives 5 March to 15
                // March. A null valIntInhi gives a window of zero width. The fraction of
                // valIntInhi is dropped by the int cast.
                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                }else{
                	calFecha.add(Calendar.DATE, (int) pCenmanEmPlantGenPeriod.getValIntInhi());
                }
                dateFinInhPadre = new Date(calFecha.getTime().getTime());

                calFecha.setTime(daFechaProxima);
                if (pCenmanEmPlantGenPeriod.isNullValIntInhi()) {
                    calFecha.add(Calendar.DATE, 0);
                }else{
                	calFecha.add(Calendar.DATE,(int)(-1 * pCenmanEmPlantGenPeriod.getValIntInhi()));
                }
                dateInicioInhPadre = new Date(calFecha.getTime().getTime());
            }
        }

        CenmanEmPlantGenContador pCenmanEmPlantGenContador = CenmanEmPlantGenContador.read(conn,
                pCenmanEmPlantillas.getIdPlantilla());

        if (pCenmanEmPlantGenContador != null) {
            if (!pCenmanEmPlantGenContador.isNullValProxGen()) {
                if (!pCenmanEmPlantGenContador.isNullValIntInhi()) {
                	// Counter window example: next value 1000 with interval 50 gives 950 to 1050.
                	doInicioInhPadre = (pCenmanEmPlantGenContador.getValProxGen() - pCenmanEmPlantGenContador.getValIntInhi());
                    doFinInhPadre = (pCenmanEmPlantGenContador.getValProxGen() + pCenmanEmPlantGenContador.getValIntInhi());
                }
            }
        }
        douInicioInhPadre= new Double(doInicioInhPadre);
        douFinInhPadre= new Double(doFinInhPadre);
        // The container is refilled in the same order the caller reads it.
        vecContainer.clear();
		vecContainer.addElement(dateInicioInhPadre);
		vecContainer.addElement(dateFinInhPadre);
		vecContainer.addElement(douInicioInhPadre);
		vecContainer.addElement(douFinInhPadre);
    }


    /**
     * Calcula la fecha de proxima generacion de una plantilla .
     * 
     * @param idAccionMto
     *            Id. Accion mto
     * @param conn
     *            Conexión
     * @return
     * @throws SQLException
     * @throws CenBusinessRuleException
     */
    private Date calculoFechaProximaGeneracion(long idAccionMto, Connection conn)
            throws SQLException, CenBusinessRuleException {
        // The result is worked out from the reference date plus the period, not from the stored
        // next date. It is null when the template has no period row.
        Date daFechaProxima = null;

        CenmanEmPlantGenPeriod pCenmanEmPlantGenPeriod = CenmanEmPlantGenPeriod.read(conn,
                idAccionMto);

        if (pCenmanEmPlantGenPeriod != null) {
            daFechaProxima = CenManDatesHelper.addDateType(
                    pCenmanEmPlantGenPeriod.getFecReferencia(),
                    (int) pCenmanEmPlantGenPeriod.getCanPeriodo(),
                    pCenmanEmPlantGenPeriod.getUndPeriodo());
        }

        return daFechaProxima;
    }
}
