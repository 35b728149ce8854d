package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTurnoUsuario;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFinancialYear;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

/**
 * Builds maintenance round records from a plantilla, filling their fields,
 * scheduling their planned dates and numbering them.
 */
public class CenManEmPlantRoundHelper
{
	/**
	 * This supplies the generation timestamp that cargaDatosOt writes, so it must be non-null when
	 * that method runs.
	 */
	private Calendar calFecSystem = null;

	/**
	 * Escapes a value for use inside a quoted SQL string literal.
	 * @param strValue value to escape
	 * @return String the value with single quotes doubled
	 */
	private static String escapeSqlLiteral(String strValue)
	{
		// String.valueOf turns a null value into the text "null" before quotes are doubled, so
		// "O'Brien" becomes "O''Brien".
		return String.valueOf(strValue).replace("'", "''");
	}

	/**
	 * Obtain plantilla data and create OT
	 * @param CenmanEmPlantillas pCenmanEmPlantillas Objetc OT to create
	 * @param Connection conn Database connection
	 * @exception InvalidRequest
	 * @exception SQLException
	 * @return CenmanEmRondas
	 */
public CenmanEmRondas cargaDatosOt(Connection conn, CenmanEmPlantillas pCenmanEmPlantillas,String strCodMotivo,
                                      String strCodCentroGes, Long lonIdRevision, Long lonIdPadreRevision, Long loIdProyecto,
                                       String strCuentaCble, java.sql.Date daFecRealInicioTs, java.sql.Date daFecRealFinalTs,
                                       Long lonNumSolicitud, String strCodSolicitud, String strCodSolicitante, Boolean boFlgNuevo,
                                       Boolean boFlgCritico, Timestamp daFecImpresion, boolean booAct25k,
                                       boolean booSchedulerActive, CenManBatchSessionObject object,List lstTurnos, String strHora,
                                       Date dFecPrevIni,Long lonIdTurno)
                                        throws BusinessRuleException,SQLException,InvalidRequest,
                                        GcqsQuerySystemException
{
	// This is always true, so dates are planned in batch mode.
	boolean ibBatch = true;
	String strDesTrabajo = null;
	String strDesTrabajoX = null;
	String strCodPrioridad = null;
	String strCodServEjec = null;

	String strCodEquipTbjo = null;
	String strCodCondicOp = null;
	String strTipoActuacion = null;
	String strObservaciones = null;
        String strTipoAislam=null;
        CenbdtTurnoUsuario pTurnoUsu=null;

	CenmanEmRondas pCenmanEmRondas = new CenmanEmRondas();
        // The new id is obtained from the database before any field is filled, so the record has
        // its key even if a later step throws.
        pCenmanEmRondas.newId(conn);
        pCenmanEmRondas.setCreateDate(new java.sql.Date((new Date()).getTime()));
        pCenmanEmRondas.setUpdateDate(new java.sql.Date((new Date()).getTime()));
        pCenmanEmRondas.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
        pCenmanEmRondas.setUpdateProgram(getClass().getName());
	pCenmanEmRondas.setFlgProgramado(CenManShared.getManFlgTipoMtoProg());
        pCenmanEmRondas.setTipoPresup(CenManShared.getManBudgetTypeGasto());

        strTipoAislam=pCenmanEmPlantillas.getTipoAislam();
        if(null==strTipoAislam)
        {
            pCenmanEmRondas.setNullTipoAislam();
        }
        else
        {
            pCenmanEmRondas.setTipoAislam(strTipoAislam);
        }

	//Node addressed
        pCenmanEmRondas.setIdNodoGestion(new Long(0));
        pCenmanEmRondas.setIdNodoConexion(new Long(0));

	//Plant
	if(pCenmanEmPlantillas.isNullIdPlanta())
		pCenmanEmRondas.setNullIdPlanta();
	else
		pCenmanEmRondas.setIdPlanta(pCenmanEmPlantillas.getIdPlanta());

	//Work description
	strDesTrabajo = pCenmanEmPlantillas.getDesTrabajo();
	if(null==strDesTrabajo)
		pCenmanEmRondas.setNullDesTrabajo();
	else
		pCenmanEmRondas.setDesTrabajo(strDesTrabajo);

	//Work descriptionX
	strDesTrabajoX = pCenmanEmPlantillas.getDesTrabajoX();
	if(null==strDesTrabajoX)
		pCenmanEmRondas.setNullDesTrabajoX();
	else
		pCenmanEmRondas.setDesTrabajoX(strDesTrabajoX);

	//Context
	if(pCenmanEmPlantillas.isNullFlgFisicoFunc())
		pCenmanEmRondas.setNullFlgFisicoFunc();
	else
		pCenmanEmRondas.setFlgFisicoFunc(pCenmanEmPlantillas.getFlgFisicoFunc());

    String strParamWoState =CenManMethodShared.readInstallationParameter(
                                              CenManShared.getManEnableOtAmPlanned(),conn);

    // toUpperCase() is called on the parameter value, so the installation parameter must exist or
    // this throws NullPointerException.
    if (strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
    {
        if (pCenmanEmPlantillas.getFlgOtPlan())
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());
        else
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoSolic());
    }
  else
  {
      // When no generation mode is configured, the OT defaults to the planned state. Otherwise the
      // configured value itself becomes the state.
      if(CenManMethodShared.readInstallationParameter(
        CenManShared.getGenerationOtMode(),object.getConnection())==null)
        {
            pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoPlanif());
        }
        else
        {
            //State
            pCenmanEmRondas.setCodEstado(CenManMethodShared.readInstallationParameter(
              CenManShared.getGenerationOtMode(),object.getConnection()));
        }
  }


	//Plantilla
	if(pCenmanEmPlantillas.isNullIdPlantilla())
		pCenmanEmRondas.setNullIdPlantilla();
	else
		pCenmanEmRondas.setIdPlantilla(pCenmanEmPlantillas.getIdPlantilla());

	//Service type
	strCodServEjec = pCenmanEmPlantillas.getCodServEjec();
	if(null==strCodServEjec)
		pCenmanEmRondas.setNullCodServEjec();
	else
		pCenmanEmRondas.setCodServEjec(strCodServEjec);

	//Equipment operation condition
	strCodCondicOp = pCenmanEmPlantillas.getCodCondicOp();
	if(null==strCodCondicOp)
		pCenmanEmRondas.setNullCodCondicOp();
	else
		pCenmanEmRondas.setCodCondicOp(strCodCondicOp);

	//Work type code
	if(pCenmanEmPlantillas.isNullIdTipoTbjo())
		pCenmanEmRondas.setNullIdTipoTbjo();
	else
		pCenmanEmRondas.setIdTipoTbjo(pCenmanEmPlantillas.getIdTipoTbjo());

	//Inventory ID Secuencial
	if(pCenmanEmPlantillas.isNullIdSecuencialInventario())
		pCenmanEmRondas.setNullIdSecuencialInventario();
	else
		pCenmanEmRondas.setIdSecuencialInventario(pCenmanEmPlantillas.getIdSecuencialInventario());

	//Element Variage Code
	if(pCenmanEmPlantillas.isNullIdSecuencialElementos())
		pCenmanEmRondas.setNullIdSecuencialElementos();
	else
		pCenmanEmRondas.setIdSecuencialElementos(pCenmanEmPlantillas.getIdSecuencialElementos());

	//Asset group identifier
	if(pCenmanEmPlantillas.isNullIdAgrupacion())
		pCenmanEmRondas.setNullIdAgrupacion();
	else
		pCenmanEmRondas.setIdAgrupacion(pCenmanEmPlantillas.getIdAgrupacion());

	//Equipment code for work to do
	strCodEquipTbjo = pCenmanEmPlantillas.getCodEquipoTbjo();
	if(null==strCodEquipTbjo)
		pCenmanEmRondas.setNullCodEquipTbjo();
	else
		pCenmanEmRondas.setCodEquipTbjo(strCodEquipTbjo);

	//Regulation identifier
	if(pCenmanEmPlantillas.isNullIdReglamento())
		pCenmanEmRondas.setNullIdReglamento();
	else
		pCenmanEmRondas.setIdReglamento(pCenmanEmPlantillas.getIdReglamento());

	//Intervention type
	strTipoActuacion = pCenmanEmPlantillas.getTipoActuacion();
	if(null==strTipoActuacion)
		pCenmanEmRondas.setNullTipoActuacion();
	else
		pCenmanEmRondas.setTipoActuacion(strTipoActuacion);

	//Responsable
   if(pCenmanEmPlantillas.isNullIdResponsable())
		pCenmanEmRondas.setNullIdResponsable();
	else
                pCenmanEmRondas.setIdResponsable(pCenmanEmPlantillas.getIdResponsable());

	//Contractor
	if(pCenmanEmPlantillas.isNullCodContratista())
		pCenmanEmRondas.setNullCodContratista();
	else
		pCenmanEmRondas.setCodContratista(pCenmanEmPlantillas.getCodContratista());

	//Maintenance Order
	if(pCenmanEmPlantillas.isNullIdPedido())
		pCenmanEmRondas.setNullIdPedido();
	else
		pCenmanEmRondas.setIdPedido(pCenmanEmPlantillas.getIdPedido());

	//Priority code
	strCodPrioridad = pCenmanEmPlantillas.getCodPrioridad();
	if(null==strCodPrioridad)
		pCenmanEmRondas.setNullCodPrioridad();
	else
		pCenmanEmRondas.setCodPrioridad(strCodPrioridad);

	//Observations
	strObservaciones = pCenmanEmPlantillas.getObservaciones();
	if(null==strObservaciones)
		pCenmanEmRondas.setNullObservaciones();
	else
		pCenmanEmRondas.setObservaciones(strObservaciones);

	//Off
	if(pCenmanEmPlantillas.isNullFlgDescargo())
		pCenmanEmRondas.setNullFlgDescargo();
	else
		pCenmanEmRondas.setFlgDescargo(pCenmanEmPlantillas.getFlgDescargo());

	//Retraso Amarillo
	if(pCenmanEmPlantillas.isNullDiasRetrAma())
		pCenmanEmRondas.setNullDiasRetrAma();
	else
		pCenmanEmRondas.setDiasRetrAma(pCenmanEmPlantillas.getDiasRetrAma());

	//Retraso Rojo
	if(pCenmanEmPlantillas.isNullDiasRetrRoj())
		pCenmanEmRondas.setNullDiasRetrRoj();
	else
		pCenmanEmRondas.setDiasRetrRoj(pCenmanEmPlantillas.getDiasRetrRoj());

	//Obtenemos la fecPrevista de la ot y las horas de duración de la plantilla
	pCenmanEmRondas.setFecGeneracionTs(new Timestamp(calFecSystem.getTime().getTime()));

        // The same parameter read for the state also decides below whether planned dates are
        // computed, so the two stay consistent.
        String strModeGeneration=CenManMethodShared.readInstallationParameter(
              CenManShared.getGenerationOtMode(),object.getConnection());


        if(strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
        {
            if (pCenmanEmPlantillas.getFlgOtPlan())
            {
                Calendar calFecPrev = Calendar.getInstance();
                calFecPrev.setTime(dFecPrevIni);
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas,
                                                    conn,ibBatch,"",object.getSession().getUser().getId());
            }
            else
                pCenmanEmRondas.setNullFecPrevInicioTs();
        }
        else
        {
            Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - INIT");
            //Se condiciona la asigancion de la fecha prevista a si el modo de generacion de la OT es
            //planificada
            if(strModeGeneration ==null ||strModeGeneration.equals(CenManShared.getManOtEstadoPlanif()))
            {
                Log.getInstance().trace("FPI-OT - Es Planificada");
	        Calendar calFecPrev = Calendar.getInstance();
                calFecPrev.setTime(dFecPrevIni);
                pCenmanEmRondas = setFechaPrevistaOt(calFecPrev, pCenmanEmRondas, pCenmanEmPlantillas,
                                                     conn,ibBatch,"",object.getSession().getUser().getId());
            }
            else
	    {
                Log.getInstance().trace("FPI-OT - No Es Planificada");
		pCenmanEmRondas.setNullFecPrevInicioTs();
	    }
        }
        Log.getInstance().trace("FPI-OT - OT FecPrevInicioTs Valor:"+pCenmanEmRondas.getFecPrevInicioTs());
        Log.getInstance().trace("FECHA_PREVISTA_INICIO OT - END");

         /*Esta logica debe de aplicarla en los casos de plan y amba solo
           si el estado de la ot es "PLANIFICADA"*/
    double doHrsDuracion = pCenmanEmPlantillas.getHrsDuracion();
     // The end-date branches repeat the conditions of the start-date block, so an end is computed
     // only on the paths where a start date was assigned.
     if(doHrsDuracion>0)
     {
        if(strParamWoState.toUpperCase().equals(CenManShared.getManEnabled()))
        {
            if (pCenmanEmPlantillas.getFlgOtPlan())
            {
                // Hours are turned into milliseconds, so 1.5 hours adds 5,400,000 ms. The start
                // timestamp must already be set, because getFecPrevInicioTs() is dereferenced
                // here.
                pCenmanEmRondas.setFecPrevFinalTs(
                    new Timestamp((new Double(
                    pCenmanEmRondas.getFecPrevInicioTs().getTime() + doHrsDuracion*60*60*1000)).longValue()));
            }
            else
                pCenmanEmRondas.setNullFecPrevFinalTs();
        }
        else
        {
            //Se da valor a la fecha / hora de fin de ejecución prevista si el modo de generación de OT es planificada
            if(strModeGeneration ==null ||strModeGeneration.equals(CenManShared.getManOtEstadoPlanif()))
            {
                pCenmanEmRondas.setFecPrevFinalTs(
                    new Timestamp((new Double(
                    pCenmanEmRondas.getFecPrevInicioTs().getTime() + doHrsDuracion*60*60*1000)).longValue()));
            }
            else
	    {
		pCenmanEmRondas.setNullFecPrevFinalTs();
	    }
        }
     }
     else
     {
         pCenmanEmRondas.setNullFecPrevFinalTs();
     }

     if (null==strCodMotivo)
         pCenmanEmRondas.setNullCodMotivo();
     else
         pCenmanEmRondas.setCodMotivo(strCodMotivo);

	//MANTENIMIENTO PREVENTIVO 25k: si la plantilla realmente tiene el 25k documentado
     if (booAct25k && checkPmHas25kDoc(pCenmanEmPlantillas.getIdPlantilla(), conn))
	{
		pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
		pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEspera25k());
	}
	//FIN MANTENIMIENTO PREVENTIVO 25k

     if (!pCenmanEmPlantillas.isNullFlgSync() && pCenmanEmPlantillas.getFlgSync())
     {
         pCenmanEmRondas.setCodEstado(CenManShared.getManOtEstadoEspera());
         pCenmanEmRondas.setCodMotivo(CenManShared.getMotivoEsperaPDA());
         pCenmanEmRondas.setCodUsuarioPda(pCenmanEmPlantillas.getIdResponsable());
     }

     //PDA - pasamos el campo de LOCK/UNLOCK
     if (!pCenmanEmPlantillas.isNullFlgLgb())
         pCenmanEmRondas.setFlgLgb(pCenmanEmPlantillas.getFlgLgb());

     //Le damos en cualquier caso valor null.
     pCenmanEmRondas.setNullCodTurno();

    if (!pCenmanEmPlantillas.isNullCodTipoRutina())
        pCenmanEmRondas.setCodTipoRutina(pCenmanEmPlantillas.getCodTipoRutina());

     if (null==strCodCentroGes)
         pCenmanEmRondas.setNullCodCentroGest();
     else
         pCenmanEmRondas.setCodCentroGest(strCodCentroGes);

     if (lonIdRevision == null)
         pCenmanEmRondas.setNullIdRevision();
     else
         pCenmanEmRondas.setIdRevision(lonIdRevision);

     if (lonIdPadreRevision == null)
         pCenmanEmRondas.setNullIdPadreRev();
     else
         pCenmanEmRondas.setIdPadreRev(lonIdPadreRevision);

     if (null==loIdProyecto)
         pCenmanEmRondas.setNullIdProyecto();
     else
         pCenmanEmRondas.setIdProyecto(loIdProyecto);

     if (null==strCuentaCble)
         pCenmanEmRondas.setNullCuentaCble();
     else
         pCenmanEmRondas.setCuentaCble(strCuentaCble);

    if (null==daFecRealInicioTs)
         pCenmanEmRondas.setNullFecRealInicioTs();
         else
    pCenmanEmRondas.setFecRealInicioTs(new Timestamp((daFecRealInicioTs).getTime()));

    if (null==daFecRealFinalTs)
         pCenmanEmRondas.setNullFecRealFinalTs();
         else
    pCenmanEmRondas.setFecRealFinalTs(new Timestamp((daFecRealFinalTs).getTime()));

    if (lonNumSolicitud == null)
         pCenmanEmRondas.setNullIdSolicitud();
         else
    pCenmanEmRondas.setIdSolicitud(lonNumSolicitud);

    if (strCodSolicitante==null)
        pCenmanEmRondas.setNullCodSolicitante();
        else
    {
        pCenmanEmRondas.setCodSolicitante(strCodSolicitante);
        // The query system takes a one-row, one-column parameter array holding the requesting
        // user's code.
        Object[][] obQueryValue = new Object[1][1];
        obQueryValue[0][0] = strCodSolicitante;

        Vector vecQS = CenManVerifications.callQuerySystem (obQueryValue,
             "CENMAN_BDI_servicioSolicitanteFromUserId",
object.getSession().getUser().getName(),
object.getSession().getLanguage().getLanguageCode(),
object.getSession().getCountry().getCountryCode(),
object.getSession().getUser().getId(),
object.getSession().getProfile().getId(),
object.getResourceBundle(), object.getConnection());

            // The first element of the result holds the rows. Only the first column of the first
            // row is used as the requesting service.
            Vector vecElementos =(Vector) vecQS.elementAt(0);
            if(!vecElementos.isEmpty())
            {
		Object [] objRow = (Object [])((Object [])vecElementos.elementAt(0));
		if(objRow != null)
		{
			// A null column becomes the text "null" through String.valueOf.
			String strCodServSolic = String.valueOf(objRow[0]);
			pCenmanEmRondas.setCodServSolic(strCodServSolic);
		}
	    }
         }

    if (boFlgNuevo == null)
         pCenmanEmRondas.setNullFlgNuevo();
         else
    pCenmanEmRondas.setFlgNuevo(boFlgNuevo);

    if (boFlgCritico == null)
         pCenmanEmRondas.setNullFlgCritico();
         else
    pCenmanEmRondas.setFlgCritico(boFlgCritico);

    if (null==daFecImpresion)
          pCenmanEmRondas.setNullFecImpresionTs();
          else
          pCenmanEmRondas.setFecImpresionTs(daFecImpresion);

	  long loIdEmpresa=0;

	  // With no inventory on the plantilla, the company is taken from the first inventory of its
	  // asset group. If the group has no inventory, loIdEmpresa stays 0.
	  if(pCenmanEmPlantillas.isNullIdSecuencialInventario()) {
		// This assumes the plantilla has an asset group whenever it has no inventory.
		long loIdAgrup = pCenmanEmPlantillas.getIdAgrupacion();
		Vector vecElementos = CenmanInvAgrupInventario.search(object.getConnection(), "id_agrupacion="+loIdAgrup, null);
		if (!vecElementos.isEmpty())
		{
                CenmanInvAgrupInventario pCenmanInvAgrupInventario =(CenmanInvAgrupInventario)vecElementos.elementAt(0);
                loIdEmpresa = obtainEmpresa(pCenmanInvAgrupInventario.getIdSecuencialInventario(), object);
		}
	  }
	  else {

		loIdEmpresa = obtainEmpresa(pCenmanEmPlantillas.getIdSecuencialInventario(), object);
	  }

          Pool myPool = Pool.getInstance();
          long lonNuevoNumeroOt=0;
          // NUM_TAREA 0 marks a principal action, which takes a per-company sequence. If the work
          // type is neither round nor actions, no number is assigned here.
          if(pCenmanEmPlantillas.getNumTarea()==0)
          {
              //Número de ronda
              if(pCenmanEmPlantillas.getIdTipoTbjo()==CenManShared.getTipoTbjoRonda() )
              {
                   // The sequence name is built from the company id, so a company id of 0 from the
                   // lookup below shares the "RondaEmpresa0" sequence.
                   lonNuevoNumeroOt = myPool.getSequence("RondaEmpresa"+loIdEmpresa);
                   pCenmanEmRondas.setNumRonda(lonNuevoNumeroOt);
                   pCenmanEmRondas.setNumOt(lonNuevoNumeroOt );
              }
              //Numero de acciones
              else if(pCenmanEmPlantillas.getIdTipoTbjo()==CenManShared.getManTipoTbjoAcciones())
              {
                   long loNumUltimaAccionPlanta=0;
                   loNumUltimaAccionPlanta = myPool.getSequence("AccionEmpresa"+loIdEmpresa);
                   pCenmanEmRondas.setNumAccion(loNumUltimaAccionPlanta);
                   pCenmanEmRondas.setNumOt(loNumUltimaAccionPlanta );
              }
          }
          else
          {
              //Obtenemos las Acciones de Mantenimiento Asociadas
                 Vector vecAMasociadas=new Vector();
                 Vector vecOTprevias= new Vector();
                 String strCondicion=" COD_ACCION_MTO='"+escapeSqlLiteral(pCenmanEmPlantillas.getCodAccionMto())+"'"+
                                     " AND NUM_TAREA=0 AND ID_SECUENCIAL_EMPRESA="+pCenmanEmPlantillas.getIdSecuencialEmpresa()+""+
                                    " AND COD_ESTADO='"+escapeSqlLiteral(CenManShared.getManEmActiveStateMaintenanceAction())+"'";
                 vecAMasociadas = CenmanEmPlantillas.search(object.getConnection(),strCondicion ,"");
                 // An empty result makes elementAt(0) throw ArrayIndexOutOfBoundsException, so an
                 // active principal action with NUM_TAREA=0 must exist for this company and action
                 // code.
                 CenmanEmPlantillas pAMPrincipal = (CenmanEmPlantillas)vecAMasociadas.elementAt(0);
                 //Obtenemos todas las Ots con el idPlantilla de la Maintanance Action Principal
                 String strCondicion2= "id_plantilla="+pAMPrincipal.getIdPlantilla();
                 vecOTprevias = CenmanEmRondas.search(object.getConnection(),strCondicion2,"id_ronda desc");
                 // Rows are ordered by id_ronda descending, so this is the most recently created
                 // OT of the principal action; it must exist or elementAt(0) throws.
                 CenmanEmRondas pOTPrincipal = (CenmanEmRondas)vecOTprevias.elementAt(0);
                 // The principal OT number is assumed to end in two suffix digits; for example a
                 // principal number of 4020400 gives 40204, and the search below looks for num_ot
                 // 4020400.
                 long loNumOTPrincipal = pOTPrincipal.getNumOt()/100;
                 // Obtenemos las Ot generadas a partir de la primera Ot
                 CenmanEmRondas pCenmanEmRondasAux=new CenmanEmRondas();
                 Vector vecOTs=new Vector();
                 vecOTs = CenmanEmRondas.search(conn,"num_ot="+loNumOTPrincipal+"00","");
                 long loIdOtGeneradora=0;
                 // Only the id of the last OT in the result is kept. With an empty result,
                 // loIdOtGeneradora stays 0.
                 for (int i =0; i<vecOTs.size();i++)
                 {
                     pCenmanEmRondasAux =(CenmanEmRondas)vecOTs.elementAt(i);
                     loIdOtGeneradora=pCenmanEmRondasAux.getIdRonda();
                 }
                 //Cojemos la secuencia correspondiente, asociada a la incia de OT generadora
                 //Por tanto si el Programa es 40204, debería estar asociado con la secuencia inicial OT40204
                 long loNumUltimaOTaux=0;
                  // The sequence is keyed by the id of the generating OT, so each principal OT
                  // numbers its derived OTs independently. If no OT matched above, the key is
                  // "OT0".
                  loNumUltimaOTaux = myPool.getSequence("OT"+loIdOtGeneradora);

                 Long loNuevoNumeroOT=null;
                 // One-digit values are padded so the suffix keeps two digits. For example, base
                 // 40204 with sequence 7 gives 4020407, and with sequence 12 gives 4020412.
                 if(loNumUltimaOTaux < 10)
                    loNuevoNumeroOT = new Long(loNumOTPrincipal +"0"+ loNumUltimaOTaux);
                 else
                     loNuevoNumeroOT = Long.valueOf(loNumOTPrincipal +""+ loNumUltimaOTaux);
                 pCenmanEmRondas.setNumOt(loNuevoNumeroOT);
          }


          if (pCenmanEmPlantillas.isNullFlgInstruccSegur())
              pCenmanEmRondas.setNullFlgInstruccSegur();
          else
              pCenmanEmRondas.setFlgInstruccSegur(pCenmanEmPlantillas.getFlgInstruccSegur());

          // Only the first open financial year (STATUS=1) is used. When none exists, the code is
          // left unset.
          List lstFinYear =CenmanFinancialYear.search(conn,"STATUS=1",null);
          CenmanFinancialYear pFinYear=null;
          if(!lstFinYear.isEmpty())
          {
              pFinYear=(CenmanFinancialYear)lstFinYear.get(0);
              pCenmanEmRondas.setFinancialYearCode(pFinYear.getCode());
          }

        if (!pCenmanEmPlantillas.isNullCodAtribuible())
            pCenmanEmRondas.setCodAtribuible(pCenmanEmPlantillas.getCodAtribuible());

       if (!pCenmanEmPlantillas.isNullFlgGamaAutom())
           pCenmanEmRondas.setFlgGamaAutom(pCenmanEmPlantillas.getFlgGamaAutom());

       if (!pCenmanEmPlantillas.isNullFlgOrdenMedidas())
           pCenmanEmRondas.setFlgOrdenMedidas(pCenmanEmPlantillas.getFlgOrdenMedidas());



        if (!pCenmanEmPlantillas.isNullFlgSync())
            pCenmanEmRondas.setFlgSync(pCenmanEmPlantillas.getFlgSync());

        if (!pCenmanEmPlantillas.isNullFlgCerrarRonda())
             pCenmanEmRondas.setFlgCerrarRonda(pCenmanEmPlantillas.getFlgCerrarRonda());

        // This replaces the null shift code set earlier, on both scheduler paths.
        pCenmanEmRondas.setCodTurno(pCenmanEmPlantillas.getCodTurno());


        if (booSchedulerActive)
        {

        // Without an explicit hour, the scheduler path falls back to the plantilla's next
        // generation hour.
        if(strHora==null)
        {
            if(pCenmanEmPlantillas.isNullHorProximaGen())
                    pCenmanEmRondas.setNullHoraPrevista();
                         else
                    pCenmanEmRondas.setHoraPrevista(pCenmanEmPlantillas.getHorProximaGen());
        }
        else

        {
            pCenmanEmRondas.setHoraPrevista(strHora);
            Log.getInstance().info("Seteando hora prevista:"+strHora);
            // The hour is applied only when a start date exists, so OTs left without planned dates
            // keep a null start.
            if(!pCenmanEmRondas.isNullFecPrevInicioTs())
            {
                Calendar cal=Calendar.getInstance();
                cal.setTime(pCenmanEmRondas.getFecPrevInicioTs());
                // The "H:MM" form takes a single hour digit, so "9:30" sets 09:30. The "HH:MM"
                // form such as "14:05" sets 14:05. Any other length keeps the time already on the
                // date, though the text is still stored as the planned hour.
                if(strHora.length()==4)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,1)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(2,4)).intValue());
                }
                else if(strHora.length()==5)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,2)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(3,5)).intValue());
                }

                pCenmanEmRondas.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                Log.getInstance().info("Fecha prevista inicio:"+pCenmanEmRondas.getFecPrevInicioTs());

            }

        }

        // An explicit shift id takes precedence over the plantilla's own shift.
        if (lonIdTurno!=null)
        {
            pCenmanEmRondas.setIdTurno(lonIdTurno);
        }
        else if(!pCenmanEmPlantillas.isNullIdTurno())
        {
            pCenmanEmRondas.setIdTurno(pCenmanEmPlantillas.getIdTurno());
        }
        // On the scheduler path, the responsible user and PDA user are always taken from the
        // plantilla, replacing any earlier value.
        pCenmanEmRondas.setIdResponsable(pCenmanEmPlantillas.getIdResponsable());
        pCenmanEmRondas.setCodUsuarioPda(pCenmanEmPlantillas.getIdResponsable());
        Log.getInstance().info("Responsable de la OT:"+pCenmanEmPlantillas.getIdResponsable());

        // lstTurnos must be non-null here. Only its first entry is read, and it is used just for
        // logging.
        if(!lstTurnos.isEmpty())
        {
            pTurnoUsu=(CenbdtTurnoUsuario)lstTurnos.get(0);
            Log.getInstance().info("Personal para turno, Usuario:"+pTurnoUsu.getIdPersonal());

        }

        }
        else
        {
        if(strHora!=null)
        {
            pCenmanEmRondas.setHoraPrevista(strHora);
            Log.getInstance().info("Seteando hora prevista:"+strHora);
            if(!pCenmanEmRondas.isNullFecPrevInicioTs())
            {
                Calendar cal=Calendar.getInstance();
                cal.setTime(pCenmanEmRondas.getFecPrevInicioTs());
                if(strHora.length()==4)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,1)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(2,4)).intValue());
                }
                else if(strHora.length()==5)
                {
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(strHora.substring(0,2)).intValue());
                    cal.set(Calendar.MINUTE, Integer.valueOf(strHora.substring(3,5)).intValue());
                }
                pCenmanEmRondas.setFecPrevInicioTs(new Timestamp(cal.getTimeInMillis()));
                Log.getInstance().info("Fecha prevista inicio:"+pCenmanEmRondas.getFecPrevInicioTs());


            }

        }

        }

    if (!pCenmanEmPlantillas.isNullFlgMaintNtcGen())
         pCenmanEmRondas.setFlgOtNtcGenRnd(pCenmanEmPlantillas.getFlgMaintNtcGen());


     if (!pCenmanEmPlantillas.isNullFlgMaintNtcMod())
          pCenmanEmRondas.setFlgOtNtcModRnd(pCenmanEmPlantillas.getFlgMaintNtcMod());



	return pCenmanEmRondas;
}
}
