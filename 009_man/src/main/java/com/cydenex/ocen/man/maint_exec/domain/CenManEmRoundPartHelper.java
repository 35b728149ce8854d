package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanContrCuadroPrecios;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.common.persistence.CenmanPedido;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteMaterial;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteOtros;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRepuestos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhAdmin;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteRrhhPropio;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTantoAlzado;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmParteUnidadesObra;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTarifaCategoria;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderPartUpdateRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderSeveralPartInsertRequest;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Inserts the detail nodes of a work part (own personnel, admin personnel, cash settlement,
 * material, spare parts, work units, others and tasks) and keeps running totals of their amounts,
 * hours, units and people. The totals cover every node inserted through one instance. The class
 * also holds helpers for round state changes, advance roll-up and parameter reads.
 */
public class CenManEmRoundPartHelper
{
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	/*
	 * Nodo de parte de trabajo: P_RRHH_PROPIO
	 * Importe total de personal propio
	 */
	private double _dou_internalPersonnel;

	//	Nodo de parte de trabajo: P_RRHH_ADMIN
	private double _dou_adminPersonnel;

	//	Nodo de parte de trabajo: P_TANTO_ALZADO
	private double _dou_internalPersonnelHours;
	private double _dou_externalPersonnelHours;
	private double _dou_cashSettlementHours;
	private double _dou_cashSettlement;

	//	Nodo de parte de trabajo: P_UNIDADES_OBRA
	private double _dou_workUnits;
	private double _dou_workUnitsHours;
	private double _dou_workUnitsNumber;
	private long _lon_workUnitsPeople;

	//	Nodo de parte de trabajo: P_MATERIAL
	private double _dou_internalMaterial;
	private double _dou_spareMaterial;
	private double _dou_ownMaterial;
	private double _dou_externalMaterial;
	private double _dou_internalOthers;
	private double _dou_externalOthers;

	// The regularization factor.
	private int _int_regularizationFactor;
	//	Total del económico de la parte de material (Especifico)
	private double _dou_ownMaterialSpecific;
	//	Total del económico de la parte de material (General)
	private double _dou_ownMaterialGeneral;
	//	Total del económico de la parte de Personal
	private double _dou_externalPersonnelCashSettlement;
	//	Total del económico de la parte de Personal
	private double _dou_externalPersonnelAdmin;

	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";
	/**
	 * The code carried by every business exception built in this class.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	
	/**
	 * Used both as the index of the single parameter row and as the argument of the formatted
	 * message.
	 */
	private static final int _INPUT = 0;
	
	// Identificador secuencial de la empresa a la que accede la aplicación.
	private static final long _ID_SECUENCIAL_EMPRESA = 1;
	
	private static final String _PARTE_OT_REVISION_CERRADA_PREVISTA = "ParteOtRevisionCerradaPrevista";
	
	/**
	 * This constructor leaves the regularization factor at the int default of 0. Every value
	 * multiplied by it is then stored and totalled as zero. Only the package constructor sets the
	 * factor to 1 or -1.
	 */
	public CenManEmRoundPartHelper() {
		super();		
	}

	/**
	 * This constructor initializes all internal variables to zero.
	 */
	CenManEmRoundPartHelper(boolean booRegularization)
	{
		// Every total starts at zero, so the getters report only the nodes inserted through this
		// instance.
		_dou_internalPersonnel = 0.0;
		_dou_adminPersonnel = 0.0;
		_dou_cashSettlement = 0.0;
		_dou_internalPersonnelHours = 0.0;
		_dou_externalPersonnelHours = 0.0;
		_dou_cashSettlementHours = 0.0;
		_dou_workUnits = 0.0;
		_dou_ownMaterial = 0.0;
		_dou_workUnitsHours = 0.0;
		_dou_workUnitsNumber = 0.0;
		_lon_workUnitsPeople = 0;
		_dou_internalMaterial = 0.0;
		_dou_spareMaterial = 0.0;
		_dou_externalMaterial = 0.0;
		_dou_internalOthers = 0.0;
		_dou_externalOthers = 0.0;
		_dou_ownMaterialSpecific = 0.0;
		_dou_ownMaterialGeneral  = 0.0;
		_dou_externalPersonnelCashSettlement = 0.0;
		_dou_externalPersonnelAdmin = 0.0;

		// The factor signs what is stored and what is totalled. With -1, prices, quantities, hours
		// and amounts are stored and added as negatives. With 1 they are kept as given.
		if( booRegularization == true )
			_int_regularizationFactor = -1;
		else
			_int_regularizationFactor = 1;
	}

	/*
	 * Gets the total of the specific own material found by all
	 * the work part nodes added to this helper class.
	 * @return _dou_ownMaterialSpecific A double value containing the total.
	 */
	public double getTotalMoneyOwnMaterialSpecific()
	{
		// Fed by material nodes whose scope is the internal material scope.
		return _dou_ownMaterialSpecific;
	}
	/*
	 * Gets the total of the general own material found by all
	 * the work part nodes added to this helper class.
	 * @return _dou_ownMaterialGeneral A double value containing the total.
	 */
	public double getTotalMoneyOwnMaterialGeneral()
	{
		// Fed by supplies and by spare part nodes.
		return _dou_ownMaterialGeneral;
	}

	public double getTotalMoneyPersonnelCashSettlement()
	{
		// Holds the same sum as getTotalMoneyCashSettlement.
		return _dou_externalPersonnelCashSettlement;
	}

	public double getTotalMoneyPersonnelAdmin()
	{
		// Holds the same sum as getTotalMoneyAdminPersonnel.
		return _dou_externalPersonnelAdmin;
	}

	/**
	 * Gets the total of admin personnel provided by a certain subcompany
	 * trough the time.
	 * @return _dou_adminPersonnel A double value containing the total.
	 */
	public double getTotalMoneyAdminPersonnel()
	{
		return _dou_adminPersonnel;
	}
	/**
	 * Gets the total of cash settlements served by a certain subcontract
	 * trough the time.
	 * @return _dou_cashSettlement A double value containing the total.
	 */

	public double getTotalMoneyCashSettlement()
	{
		return _dou_cashSettlement;
	}

	/**
	 * Gets the total of internal personnel subject to internal price fares found by
	 * all the work part nodes added to this helper class.
	 * @return dou_totalInternalPersonnel A double value containing the total.
	 */
	public double getTotalMoneyInternalPersonnel()
	{
		return _dou_internalPersonnel;
	}

	/**
	 * Gets the total of hours served by external personnel trough
	 * the time.
	 * @return _dou_externalPersonnelHours A double value containing the total.
	 */
	public double getTotalHoursExternalPersonnel()
	{
		// Hours are signed by the factor, so regularized hours subtract.
		return _dou_externalPersonnelHours;
	}

	/**
	 * Gets the total of hours served by cash settlements by
	 * a certain subcontract trough the time.
	 * @return _dou_cashSettlementHours A double value containing the total.
	 */
	public double getTotalHoursCashSettlement()
	{
		return _dou_cashSettlementHours;
	}

	/**
	 * Gets the total of internal personnel trough hours found by
	 * all the work part nodes added to this helper class.
	 * @return dou_totalInternalPersonnelHours A double value containing the total.
	 */
	public double getTotalHoursInternalPersonnel()
	{
		return _dou_internalPersonnelHours;
	}

	/**
	 * Gets the total of contracted work units.
	 * @return dou_totalWorkUnits A double value containing the total.
	 */
	public double getTotalMoneyWorkUnits()
	{
		return _dou_workUnits;
	}

	public double getTotalNumberWorkUnits()
	{
		// The number of units is signed by the factor.
		return _dou_workUnitsNumber;
	}

	/**
	 * Gets the total of contracted work units trough hours.
	 * @return dou_totalWorkUnitsHours A double value containing the total.
	 */
	public double getTotalHoursWorkUnits()
	{
		return _dou_workUnitsHours;
	}
	
	/**
	 * Gets the total of people in work units.
	 * @return lon_totalWorkUnitsPeople.
	 */
	public long getTotalPeopleWorkUnits()
	{
		return _lon_workUnitsPeople;
	}
	
	/**
	 * Gets the total of contracted external material.
	 * @return dou_totalExternalMaterial An double value containing the total.
	 */
	public double getTotalMoneyExternalMaterial()
	{
		return _dou_externalMaterial;
	}

	/**
	 * Gets the total of contracted internal material.
	 * @return dou_totalInternalMaterial An double value containing the total.
	 */
	public double getTotalMoneyInternalMaterial()
	{
		return _dou_internalMaterial;
	}
	
	/**
	 * Gets the total of contracted spare material.
	 * @return dou_totalSpareMaterial An double value containing the total.
	 */
	public double getTotalMoneySpareMaterial()
	{
		return _dou_spareMaterial;
	}

	/**
	 * Gets the total of contracted own material.
	 * @return dou_totalOwnMaterial A double value containing the total.
	 */
	public double getTotalMoneyOwnMaterial()
	{
		return _dou_ownMaterial;
	}

	/**
	 * Gets the total of contracted external others.
	 * @return dou_totalExternalOthers An double value containing the total.
	 */
	public double getTotalMoneyExternalOthers()
	{
		return _dou_externalOthers;
	}

	/**
	 * Gets the total of contracted internal others.
	 * @return dou_totalInternalOthers An double value containing the total.
	 */
	public double getTotalMoneyInternalOthers()
	{
		return _dou_internalOthers;
	}
	
	/**
	 * Gets the total amount found by all the work part nodes added to
	 * this helper class.
	 * @return dou_totalPartAmount A double value containing the total.
	 */
	public double getTotalPartAmount()
	{
		// Cash settlement and admin personnel each have two totals holding the same sums, and only
		// one of each is added here. The specific and general own material totals are not part of
		// this sum.
		return getTotalMoneyInternalPersonnel() +
			getTotalMoneyPersonnelCashSettlement() +
			getTotalMoneyPersonnelAdmin() +
			getTotalMoneyWorkUnits() +
			getTotalMoneyInternalMaterial() +
			getTotalMoneyExternalMaterial() +
			getTotalMoneyInternalOthers() +
			getTotalMoneyExternalOthers();
	}

	/**
	 * Insert the nodes of type P_RRHH_PROPIO. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new node
	 * @param cenmanEmOwnPersonnel A valid object with the input data of the node.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertOwnPersonnelNode(
		Connection conn, 
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		/* The <@cenman_em_parte_rrhh_propio> node. */
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;

		pCenmanEmParteRrhhPropio= new CenmanEmParteRrhhPropio();

			pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
			pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());

		   	// Optional fields are stored as explicit nulls when absent. Category and hour type are
		   	// copied without a check, and a null in either skips the fare lookup.
		   	if(cenmanEmOwnPersonnel.getIdPersonal() == null)
      		        pCenmanEmParteRrhhPropio.setNullIdPersonal();
		   	else
      		        pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());

    		if(cenmanEmOwnPersonnel.getNumPersonas()== null)
       		        pCenmanEmParteRrhhPropio.setNullNumPersonas();
    		else
       		        pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());

			if(cenmanEmOwnPersonnel.getNumHoras() == null)
			        pCenmanEmParteRrhhPropio.setNullNumHoras();
			else
			        pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());

			if(cenmanEmOwnPersonnel.getObservaciones() == null)
			        pCenmanEmParteRrhhPropio.setNullObservaciones();
			else
			        pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());

			// The dates are copied only when present, as Timestamps that keep the milliseconds.
			if (cenmanEmOwnPersonnel.getFecInicio() != null)
				pCenmanEmParteRrhhPropio.setFecInicioTs(new Timestamp(cenmanEmOwnPersonnel.getFecInicio().getTime()));			
			if (cenmanEmOwnPersonnel.getFecFin() != null)
				pCenmanEmParteRrhhPropio.setFecFinTs(new Timestamp(cenmanEmOwnPersonnel.getFecFin().getTime()));			

		// The node overload looks up the hourly fare, sets the part id and inserts the node.
		insertOwnPersonnelNode( conn,
								lonIdParte,
			          			pCenmanEmParteRrhhPropio,
			          			request );
	}

	/**
	 * Insert the nodes of type P_RRHH_PROPIO. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new node
	 * @param cenmanEmOwnPersonnel A valid object with the input data of the node.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertOwnPersonnelNode(
		Connection conn, 
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		/* The <@cenman_em_parte_rrhh_propio> node. */
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;

		pCenmanEmParteRrhhPropio= new CenmanEmParteRrhhPropio();

			pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
			pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());

		   	if(cenmanEmOwnPersonnel.getIdPersonal() == null)
      		        pCenmanEmParteRrhhPropio.setNullIdPersonal();
		   	else
      		        pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());

    		if(cenmanEmOwnPersonnel.getNumPersonas() == null)
       		        pCenmanEmParteRrhhPropio.setNullNumPersonas();
    		else
       		        pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());

			if(cenmanEmOwnPersonnel.getNumHoras() == null)
			        pCenmanEmParteRrhhPropio.setNullNumHoras();
			else
			        pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());

			if(cenmanEmOwnPersonnel.getObservaciones() == null)
			        pCenmanEmParteRrhhPropio.setNullObservaciones();
			else
			        pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());
			        
			if (cenmanEmOwnPersonnel.getFecInicio() != null)
				pCenmanEmParteRrhhPropio.setFecInicioTs(new Timestamp(cenmanEmOwnPersonnel.getFecInicio().getTime()));			
			if (cenmanEmOwnPersonnel.getFecFin() != null)
				pCenmanEmParteRrhhPropio.setFecFinTs(new Timestamp(cenmanEmOwnPersonnel.getFecFin().getTime()));			
			        

		insertOwnPersonnelNode( conn,
								lonIdParte,
			          			pCenmanEmParteRrhhPropio,
			          			request );
	}
	
	/**
	 * Insert the nodes of type P_RRHH_PROPIO. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new node
	 * @param cenmanEmOwnPersonnel A valid object with the input data of the node.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertOwnPersonnelNode(
		Connection conn, 
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.OwnPersonnel.OwnPersonnelList cenmanEmOwnPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		/* The <@cenman_em_parte_rrhh_propio> node. */
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio = null;

		pCenmanEmParteRrhhPropio= new CenmanEmParteRrhhPropio();

			pCenmanEmParteRrhhPropio.setCodCategoria(cenmanEmOwnPersonnel.getCodCategoria());
			pCenmanEmParteRrhhPropio.setTipoHora(cenmanEmOwnPersonnel.getTipoHora());

		   	if(cenmanEmOwnPersonnel.getIdPersonal() == null)
      		        pCenmanEmParteRrhhPropio.setNullIdPersonal();
		   	else
      		        pCenmanEmParteRrhhPropio.setIdPersonal(cenmanEmOwnPersonnel.getIdPersonal());

    		if(cenmanEmOwnPersonnel.getNumPersonas() == null)
       		        pCenmanEmParteRrhhPropio.setNullNumPersonas();
    		else
       		        pCenmanEmParteRrhhPropio.setNumPersonas(cenmanEmOwnPersonnel.getNumPersonas());

			if(cenmanEmOwnPersonnel.getNumHoras() == null)
			        pCenmanEmParteRrhhPropio.setNullNumHoras();
			else
			        pCenmanEmParteRrhhPropio.setNumHoras(cenmanEmOwnPersonnel.getNumHoras());

			if(cenmanEmOwnPersonnel.getObservaciones() == null)
			        pCenmanEmParteRrhhPropio.setNullObservaciones();
			else
			        pCenmanEmParteRrhhPropio.setObservaciones(cenmanEmOwnPersonnel.getObservaciones());

		// Unlike the other two request forms, this form does not copy the start and end dates.
		insertOwnPersonnelNode( conn,
								lonIdParte,
			          			pCenmanEmParteRrhhPropio,
			          			request );
	}

	/**
	 * Insert the nodes of type P_RRHH_PROPIO. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new part node.
	 * @param pCenmanEmParteRrhhPropio The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertOwnPersonnelNode(
		Connection conn, 
		long lonIdParte,
		CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		/* Double wrapper class to get a exception no value. */
		Double douImpHora = null;

		/* Auxiliar variable used to call de search bd. */
		CenmanTarifaCategoria pCenmanTarifaCategoria = null;

		/* Auxiliar variable used to call the search. */
		Vector listOfFares = null;

		/* Get the value of the fare. */
		douImpHora = new Double(0);

		/* Test if tipo_hora and cod_categoria is not null. */
		if(!pCenmanEmParteRrhhPropio.isNullCodCategoria() &
			!pCenmanEmParteRrhhPropio.isNullTipoHora())
		{
			/* Call the search to get the fare. */
			listOfFares = CenmanTarifaCategoria.search(conn,
					"cod_categoria='"+escapeSqlLiteral(pCenmanEmParteRrhhPropio.getCodCategoria())+"'"+
					" AND "+"tipo_hora='"+escapeSqlLiteral(pCenmanEmParteRrhhPropio.getTipoHora())+"'",
					null);

			// Only a single matching fare is used. No match or several matches leave the hourly
			// price at 0 with no error. The admin personnel nodes throw in that case instead.
			if(listOfFares != null && listOfFares.size() ==1)
			{
				pCenmanTarifaCategoria = (CenmanTarifaCategoria)listOfFares.elementAt(0);
				// The stored hourly price carries the regularization factor. The private insert
				// therefore multiplies it by the hours before they are signed.
				douImpHora = new Double(pCenmanTarifaCategoria.getImpHora() *
										_int_regularizationFactor);
			}
		}

		if(douImpHora ==null)
			pCenmanEmParteRrhhPropio.setNullImpHora();
		else
			{
				pCenmanEmParteRrhhPropio.setImpHora(douImpHora);
			}

		/* Set the idParte */
		pCenmanEmParteRrhhPropio.setIdParte(lonIdParte);

		// The part id is set before this call because the private insert only adds the id, audit
		// fields and totals.
		insertOwnPersonnelNode(conn, pCenmanEmParteRrhhPropio, request);
	}

	/**
	 * Insert the nodes of type P_RRHH_PROPIO. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param pCenmanEmParteRrhhPropio The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	private void insertOwnPersonnelNode(Connection conn, CenmanEmParteRrhhPropio pCenmanEmParteRrhhPropio, Request request)
		throws SQLException, InvalidRequest, InvalidResult
	{
		/* Price of one hour of the node. */
		double douHourPrice = 0;

		/* Number of hours of the node. */
		double douHourNumber = 0;

	    // The amount is taken before the hours are negated, so the factor applies once, through
	    // the price. Example: factor -1, fare 20 and 8 hours give a price of -20 and add 8 * -20 =
	    // -160 to the amount. The hours are stored and added as -8.
	    douHourPrice = pCenmanEmParteRrhhPropio.getImpHora();
	    douHourNumber = pCenmanEmParteRrhhPropio.getNumHoras();

	    // The value is not to be regularizated.
    	_dou_internalPersonnel += douHourNumber * douHourPrice;

	    // The hours have to be regularizated.
		douHourNumber *= _int_regularizationFactor;

		/* add the total of hours found in this node. */
		_dou_internalPersonnelHours += douHourNumber;

		// The node is stored with the signed hours, which match the hours total.
		pCenmanEmParteRrhhPropio.setNumHoras(douHourNumber);

		/* Get an id, and set the id. (new) */
		pCenmanEmParteRrhhPropio.newId(conn);
		// Create and update dates are set to now, and the update user and program are recorded
		// before the insert.
		pCenmanEmParteRrhhPropio.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRrhhPropio.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRrhhPropio.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRrhhPropio.setUpdateProgram(getClass().getName());

		pCenmanEmParteRrhhPropio.insert(conn);

	}

	/**
	 * Insert the nodes of type P_RRHH_ADMIN. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new part node.
	 * @param cenmanEmExternalPersonnel The external personnel node input.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertExternalPersonnelNode(
		Connection conn,
		long lonIdParte,
		Long loidPedido,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, DeviceException, BusinessRuleException
	{
    	/* THe <@cenman_em_parte_rrhh_admin> node. */
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();

		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());

		if(cenmanEmExternalPersonnel.getIdPersonal() == null)
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		else
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());

		if(cenmanEmExternalPersonnel.getNumPersonas() == null)
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		else
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());

		if(cenmanEmExternalPersonnel.getNumHoras() == null)
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		else
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());

		if(cenmanEmExternalPersonnel.getObservaciones() == null)
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		else
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());
			
		if (cenmanEmExternalPersonnel.getFecInicio() != null)
			pCenmanEmParteRrhhAdmin.setFecInicioTs(new Timestamp(cenmanEmExternalPersonnel.getFecInicio().getTime()));			
		if (cenmanEmExternalPersonnel.getFecFin() != null)
			pCenmanEmParteRrhhAdmin.setFecFinTs(new Timestamp(cenmanEmExternalPersonnel.getFecFin().getTime()));			
			

		// The node overload reads the order's price board, sets the hourly price and the part id,
		// and inserts the node.
		insertExternalPersonnelNode(conn, lonIdParte, loidPedido, pCenmanEmParteRrhhAdmin, request);
	}

	/**
	 * Insert the nodes of type P_RRHH_ADMIN. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new part node.
	 * @param cenmanEmExternalPersonnel The external personnel node input.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertExternalPersonnelNode(
		Connection conn,
		long lonIdParte,
		Long loIdPedido,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, DeviceException, BusinessRuleException
	{
    	/* THe <@cenman_em_parte_rrhh_admin> node. */
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();

		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());

		if(cenmanEmExternalPersonnel.getIdPersonal() == null)
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		else
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());

		if(cenmanEmExternalPersonnel.getNumPersonas() == null)
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		else
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());

		if(cenmanEmExternalPersonnel.getNumHoras() == null)
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		else
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());

		if(cenmanEmExternalPersonnel.getObservaciones() == null)
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		else
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());
			
		if (cenmanEmExternalPersonnel.getFecInicio() != null)
			pCenmanEmParteRrhhAdmin.setFecInicioTs(new Timestamp(cenmanEmExternalPersonnel.getFecInicio().getTime()));			
		if (cenmanEmExternalPersonnel.getFecFin() != null)
			pCenmanEmParteRrhhAdmin.setFecFinTs(new Timestamp(cenmanEmExternalPersonnel.getFecFin().getTime()));			
			

		insertExternalPersonnelNode(conn, lonIdParte, loIdPedido, pCenmanEmParteRrhhAdmin, request);
	}

	/**
	 * Insert the nodes of type P_RRHH_ADMIN. The cost is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new part node.
	 * @param cenmanEmExternalPersonnel The external personnel node input.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertExternalPersonnelNode(
		Connection conn,
		long lonIdParte,
		Long loIdPedido,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.ExternalPersonnel.ExternalPersonnelList cenmanEmExternalPersonnel,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, DeviceException, BusinessRuleException
	{
    	/* THe <@cenman_em_parte_rrhh_admin> node. */
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin = new CenmanEmParteRrhhAdmin();

		pCenmanEmParteRrhhAdmin.setCodCategoria(cenmanEmExternalPersonnel.getCodCategoria());
		pCenmanEmParteRrhhAdmin.setTipoHora(cenmanEmExternalPersonnel.getTipoHora());

		if(cenmanEmExternalPersonnel.getIdPersonal() == null)
			pCenmanEmParteRrhhAdmin.setNullIdPersonal();
		else
			pCenmanEmParteRrhhAdmin.setIdPersonal(cenmanEmExternalPersonnel.getIdPersonal());

		if(cenmanEmExternalPersonnel.getNumPersonas() == null)
			pCenmanEmParteRrhhAdmin.setNullNumPersonas();
		else
			pCenmanEmParteRrhhAdmin.setNumPersonas(cenmanEmExternalPersonnel.getNumPersonas());

		if(cenmanEmExternalPersonnel.getNumHoras() == null)
			pCenmanEmParteRrhhAdmin.setNullNumHoras();
		else
			pCenmanEmParteRrhhAdmin.setNumHoras(cenmanEmExternalPersonnel.getNumHoras());

		if(cenmanEmExternalPersonnel.getObservaciones() == null)
			pCenmanEmParteRrhhAdmin.setNullObservaciones();
		else
			pCenmanEmParteRrhhAdmin.setObservaciones(cenmanEmExternalPersonnel.getObservaciones());

		// Unlike the other two request forms, this form does not copy the start and end dates.
		insertExternalPersonnelNode(conn, lonIdParte, loIdPedido, pCenmanEmParteRrhhAdmin, request);
	}

/**
	 * Insert the nodes of type P_RRHH_ADMIN. The hour price is taken from the
	 * price board of the order.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The id of the new part.
	 * @param loIdPedido The id of the order, may be null.
	 * @param pCenmanEmParteRrhhAdmin The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertExternalPersonnelNode(
		Connection conn,
		long lonIdParte,
		Long loIdPedido,
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, DeviceException, BusinessRuleException
	{
		/* Double wrapper class to get a exception no value. */
		Double douImpHora = null;

		/* Auxiliar variable used to call de search bd. */
		CenmanContrCuadroPrecios pCenmanContrCuadroPrecios = null;
		// The order is read only to get the id of its price board for the fare search.
		CenmanPedido pCenmanPedido = null;

		/* Auxiliar variable used to call the search. */
		Vector listOfFares = null;

		// Resource bundle for error messages.
		ResourceBundle resourceBundle = null;

           // Get the resource bundle and set the missing values.
           resourceBundle = ResourceBundle.getBundle(
               "com.cydenex.ocen.util.bundle.CenManResourceBundle",
               new Locale(request.getLanguage().getLanguageCode(),
                          request.getCountry().getCountryCode()));
		
		/* Get the value of the fare. */
		douImpHora = new Double(0);

		// Without an order the fare stays at zero.
		if(loIdPedido != null)
		{
			// Obtain the order to get the board identifier.
			pCenmanPedido = CenmanPedido.read(conn, loIdPedido);					
				
			/* Test if tipo_hora and cod_categoria is not null. */
			if(!pCenmanEmParteRrhhAdmin.isNullCodCategoria() &&
				!pCenmanEmParteRrhhAdmin.isNullTipoHora())
			{
				/* Call the search to get the fare. */
				listOfFares = CenmanContrCuadroPrecios.search(conn,
					"cod_categoria='"+escapeSqlLiteral(pCenmanEmParteRrhhAdmin.getCodCategoria())+"'"+
					" AND "+"tipo_hora='"+escapeSqlLiteral(pCenmanEmParteRrhhAdmin.getTipoHora())+"'"+
	        			" AND "+"id_cuadro="+pCenmanPedido.getIdCuadro(),
					null);
					
				// With an order and with both category and hour type set, the fare must be found
				// exactly once in the order's price board. No match or several matches raise
				// ErrorFaresDoNotExist. Without an order, or with either key missing, the price
				// stays 0 and the node is still inserted.
				if(listOfFares == null)
					throw new BusinessRuleException(
					resourceBundle.getString("ErrorFaresDoNotExist"), _ERROR_BUSSINES_CODE);
				else if(listOfFares.size() != 1)
					throw new BusinessRuleException(
					resourceBundle.getString("ErrorFaresDoNotExist"), _ERROR_BUSSINES_CODE);
				else
				{
					pCenmanContrCuadroPrecios = (CenmanContrCuadroPrecios)listOfFares.elementAt(0);
					// The board price carries the regularization factor, as in the own personnel
					// fare.
					douImpHora = new Double(pCenmanContrCuadroPrecios.getImpHora() *
												_int_regularizationFactor);
				}
			}
		}
				
		if(douImpHora ==null)
			pCenmanEmParteRrhhAdmin.setNullImpHora();
		else
			pCenmanEmParteRrhhAdmin.setImpHora(douImpHora);

		pCenmanEmParteRrhhAdmin.setIdParte(lonIdParte);

		insertExternalPersonnelNode(conn, pCenmanEmParteRrhhAdmin, request);
	}

	/**
	 * Insert the nodes of type P_RRHH_ADMIN. The cost and the number of hours
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param pCenmanEmParteRrhhAdmin The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	private void insertExternalPersonnelNode(
		Connection conn,
		CenmanEmParteRrhhAdmin pCenmanEmParteRrhhAdmin,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		// The amount goes into both admin totals before the hours are signed. Example: 10 hours at
		// a board price of 30 with factor -1 give a price of -30. Both totals get -300, and the
		// hours are stored and added as -10.
		double douHoursNumber = 0;
		double douHourPrice = 0;

		// The hours to be regularizated.
		douHoursNumber = pCenmanEmParteRrhhAdmin.getNumHoras();

		// The price is not to be regularizated.
		douHourPrice = pCenmanEmParteRrhhAdmin.getImpHora();

		// We calculate the admin personnel cost. We do not regularizate the price.
		_dou_externalPersonnelAdmin += douHoursNumber * douHourPrice;

		// We calculate the total admin personnel. We do not regularizate the price.
		_dou_adminPersonnel += douHoursNumber * douHourPrice;

		// The hours are regularizated.
		douHoursNumber *= _int_regularizationFactor;

		// We calculate the total of hours. We have to regularizate.
		_dou_externalPersonnelHours += douHoursNumber;

		// The node is stored with the signed hours, matching the external hours total.
		pCenmanEmParteRrhhAdmin.setNumHoras(douHoursNumber);
            
		/* Get an id, and set the id. (new) */
		pCenmanEmParteRrhhAdmin.newId(conn);

		pCenmanEmParteRrhhAdmin.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRrhhAdmin.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRrhhAdmin.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRrhhAdmin.setUpdateProgram(getClass().getName());
            
		pCenmanEmParteRrhhAdmin.insert(conn);
	}

	/**
	 * Insert the nodes of type P_TANTO_ALZADO. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmCashSettlement The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertCashSettlementNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;

		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();

		// The values are passed on as read from the request. Null handling happens in the private
		// insert.
		insertCashSettlementNode(conn,
								lonIdParte,
								douNumHoras,
								loNumHombres,
								douImpTotal,
								strObservaciones,
								request);
	}

	/**
	 * Insert the nodes of type P_TANTO_ALZADO. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmCashSettlement The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertCashSettlementNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;

		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();

		insertCashSettlementNode(conn,
								lonIdParte,
								douNumHoras,
								loNumHombres,
								douImpTotal,
								strObservaciones,
								request);
	}

	/**
	 * Insert the nodes of type P_TANTO_ALZADO. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmCashSettlement The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertCashSettlementNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.CashSettlement.CashSettlementList cenmanEmCashSettlement,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Double douNumHoras = null;
		Long loNumHombres = null;
		Double douImpTotal = null;
		String strObservaciones = null;

		douNumHoras = cenmanEmCashSettlement.getNumHoras();
		loNumHombres = cenmanEmCashSettlement.getNumHombres();
		douImpTotal = cenmanEmCashSettlement.getImpTotal();
		strObservaciones = cenmanEmCashSettlement.getObservaciones();

		insertCashSettlementNode(conn,
								lonIdParte,
								douNumHoras,
								loNumHombres,
								douImpTotal,
								strObservaciones,
								request);
	}

	private void insertCashSettlementNode(
								Connection conn,
								long lonIdParte,
								Double douNumHoras,
								Long lonNumHombres,
								Double douImpTotal,
								String strObservaciones,
								Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
 		CenmanEmParteTantoAlzado pCenmanEmParteTantoAlzado = null;
 		
 		double doImpTotal = 0;
 		double doNumHoras = 0;
 		long loNumHombres = 0;

		// Missing hours or men count as zero in the totals and are stored as null below.
		if(douNumHoras != null)
			doNumHoras = douNumHoras.doubleValue() * _int_regularizationFactor;

		if(lonNumHombres != null)
			loNumHombres = lonNumHombres.longValue() * _int_regularizationFactor;

		// The total amount, the hours and the men all carry the factor. With -1 a settlement of
		// 300 is stored and totalled as -300.
		if(douImpTotal != null)
			doImpTotal = douImpTotal.doubleValue() * _int_regularizationFactor;

		/* It's a fixed value. We need to add it to the total. */
		_dou_externalPersonnelCashSettlement += doImpTotal;
		
		// Both cash settlement totals receive the same amount. getTotalPartAmount adds only one of
		// them, so the amount is counted once.
		_dou_cashSettlement += doImpTotal;
		_dou_cashSettlementHours += doNumHoras;

		pCenmanEmParteTantoAlzado = new CenmanEmParteTantoAlzado();
		pCenmanEmParteTantoAlzado.newId(conn);
		// Audit fields are filled as in every other node insert.
		pCenmanEmParteTantoAlzado.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteTantoAlzado.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteTantoAlzado.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteTantoAlzado.setUpdateProgram(getClass().getName());

		pCenmanEmParteTantoAlzado.setIdParte(lonIdParte);
		if(null == lonNumHombres)
			pCenmanEmParteTantoAlzado.setNullNumHombres();
		else
			pCenmanEmParteTantoAlzado.setNumHombres(loNumHombres);
		if(null == douNumHoras)
			pCenmanEmParteTantoAlzado.setNullNumHoras();
		else
			pCenmanEmParteTantoAlzado.setNumHoras(doNumHoras);
		if(null == douImpTotal)
			pCenmanEmParteTantoAlzado.setNullImpTotal();
		else
		{
			Log.getInstance().trace("El importe total a insertar es "+doImpTotal);
			pCenmanEmParteTantoAlzado.setImpTotal(doImpTotal);
		}
		if(null == strObservaciones)
			pCenmanEmParteTantoAlzado.setNullObservaciones();
		else
			pCenmanEmParteTantoAlzado.setObservaciones(strObservaciones);

		pCenmanEmParteTantoAlzado.insert(conn);
	}

	/**
	 * Insert the nodes of type P_MATERIAL. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmMaterial The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertMaterialNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException
	{
		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();

		insertMaterialNode(conn,
							lonIdParte,
							strDesMaterial,
							strCodAmbito,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type P_MATERIAL. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmMaterial The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertMaterialNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException
	{
		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();

		insertMaterialNode(conn,
							lonIdParte,
							strDesMaterial,
							strCodAmbito,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type P_MATERIAL. The cost and the number of units
	 * is calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param cenmanEmMaterial The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertMaterialNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Material.MaterialList cenmanEmMaterial,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException
	{
		String strDesMaterial = null;
		String strCodAmbito = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		strDesMaterial = cenmanEmMaterial.getDesMaterial();
		strCodAmbito = cenmanEmMaterial.getCodAmbito();
		douCanReal = cenmanEmMaterial.getCanReal();
		douImpUnitario = cenmanEmMaterial.getImpUnitario();
		strObservaciones = cenmanEmMaterial.getObservaciones();

		insertMaterialNode(conn,
							lonIdParte,
							strDesMaterial,
							strCodAmbito,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	private void insertMaterialNode(Connection conn,
							long lonIdParte,
							String strDesMaterial,
							String strCodAmbito,
							Double douCanReal,
							Double douImpUnitario,
							String strObservaciones,
							Request request )
		throws SQLException, InvalidRequest, InvalidResult, BusinessRuleException
	{
		/* <@cenman_em_parte_material> to insert the node of the material data. */
		CenmanEmParteMaterial pCenmanEmParteMaterial = null;

		double doCanReal = 0;
		double doImpUnitario = 0;

		pCenmanEmParteMaterial = new CenmanEmParteMaterial();
		// An id is taken before any field is set, and the audit fields are filled as in the other
		// node inserts.
		pCenmanEmParteMaterial.newId(conn);
		pCenmanEmParteMaterial.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteMaterial.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteMaterial.setUpdateProgram(getClass().getName());

		pCenmanEmParteMaterial.setIdParte(lonIdParte);

		if(null == strDesMaterial)
			pCenmanEmParteMaterial.setNullDesMaterial();
		else
			pCenmanEmParteMaterial.setDesMaterial(strDesMaterial);

		if(null == strCodAmbito)
			pCenmanEmParteMaterial.setNullCodAmbito();
		else
			pCenmanEmParteMaterial.setCodAmbito(strCodAmbito);
		
		// Only the unit price is signed here, and the quantity stays positive. The amount
		// therefore carries the factor once.
		if(null == douImpUnitario)
			pCenmanEmParteMaterial.setNullImpUnitario();
		else
		{
			/*
               	 * Apply the regularization factor.
                    */
               	doImpUnitario = douImpUnitario.doubleValue() * _int_regularizationFactor;
			
			pCenmanEmParteMaterial.setImpUnitario(doImpUnitario);
		}
		// Quantity defaults: with no quantity and no non-zero price the quantity is stored as null
		// and counts as 0. With a non-zero price the quantity becomes 1. Example: a price of 12
		// and no quantity store a quantity of 1 and an amount of 12.
		if(null == douCanReal)
		{
			/*
			 * The Cantidad Real is not supplied by the user. In case the
			 * Importe Unitario is also no supplied, the Cantidad Real is
			 * not put. Otherwise the Cantidad Real is put to 1.
			 */

			if(!new Double(doImpUnitario).equals(new Double(0)))
			{
				doCanReal =1;
				pCenmanEmParteMaterial.setCanReal(doCanReal);
			}
			else
				pCenmanEmParteMaterial.setNullCanReal();
		}
		else
		{
			/*
			 * The Cantidad Real is supplied by the user. In case it is 0
			 * and the Importe Unitario is supplied, the Cantidad Real is
			 * put to 1.
			 */
			doCanReal = douCanReal.doubleValue();
			
			// A quantity of 0 with a non-zero price is raised to 1, so the line counts at its unit
			// price.
			if(new Double(doCanReal).equals(new Double(0)) && !new Double(doImpUnitario).equals(new Double(0)))
			{
				doCanReal = 1d;
			}

			pCenmanEmParteMaterial.setCanReal(doCanReal);
		}
		if(null == strObservaciones)
			pCenmanEmParteMaterial.setNullObservaciones();
		else
			pCenmanEmParteMaterial.setObservaciones(strObservaciones);
				
		/*
		 * Get the type of the material to add the cost to the
		 * corresponding internal variable.
		 */
		if(strCodAmbito != null && strCodAmbito.equals(CenManShared.getManInternalScopeMaterial()))
		{
			_dou_ownMaterialSpecific += doCanReal * doImpUnitario;
		}
		else
		{
			_dou_externalMaterial += doCanReal * doImpUnitario;
		}

		pCenmanEmParteMaterial.insert(conn);
	}

	/**
	 * Inserts the own material for the supply wished.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param lonSupplyId Identifier of the supply.
	 * @param strWareHouseCode Code of the wirehouse.
	 * @param douRealAmount The real amount of the supply.
	 * @param douImport The imports of the supply.
	 * @param strObservations Observations.
	 * @exception SQLException
	 */
	public void insertSupply(Connection conn, 
				 long lonIdParte, 
				 long lonSupplyId, 
				 String strWareHouseCode,
				 double douRealAmount,
				 double douImport,
				 String strObservations)
	  throws SQLException
	{
	  /* Insert an instance of a supply. */
	  CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
      
	  pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
	  pCenmanEmParteRepuestos.newId(conn);	  
	  pCenmanEmParteRepuestos.setCreateDate(new Date( new java.util.Date().getTime()));
	  pCenmanEmParteRepuestos.setUpdateDate(new Date( new java.util.Date().getTime()));
	  // The update user comes from the interfaces data, because this method receives no request.
	  pCenmanEmParteRepuestos.setUpdateUser(
         	CenManEmInterfacesDataHelper.getInstance().getUserLms());
	  pCenmanEmParteRepuestos.setUpdateProgram(getClass().getName());
	  pCenmanEmParteRepuestos.setIdParte(lonIdParte);
	  pCenmanEmParteRepuestos.setIdRpto(lonSupplyId);
	  pCenmanEmParteRepuestos.setCodAlmacen(strWareHouseCode);
	  // The quantity is stored signed and the unit price as given. The total gets quantity * price
	  // * factor. Example: 4 units at 2.5 with factor -1 store a quantity of -4 and add -10.
	  pCenmanEmParteRepuestos.setCanReal(douRealAmount * _int_regularizationFactor);
	  pCenmanEmParteRepuestos.setImpUnitario(douImport);
	  pCenmanEmParteRepuestos.setObservaciones(strObservations);

	  _dou_ownMaterialGeneral += (douRealAmount * douImport * _int_regularizationFactor);

	  pCenmanEmParteRepuestos.insert(conn);
	}

	/**
	 * Inserts the own material for the supply wished, or adds the amount
	 * to the existing one of the same supply and part.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte the identifier.
	 * @param lonSupplyId Identifier of the supply.
	 * @param strWareHouseCode Code of the wirehouse.
	 * @param douRealAmount The real amount of the supply.
	 * @param douImport The imports of the supply.
	 * @param strObservations Observations.
	 * @exception SQLException
	 * @throws GcgcCorruptedRegisterException 
	 */
	public void insertSupplyOcl(Connection conn, 
				 long lonIdParte, 
				 long lonSupplyId, 
				 String strWareHouseCode,
				 double douRealAmount,
				 double douImport,
				 String strObservations,
				 String strUser,
				 boolean booRegularization)
	  throws SQLException, GcgcCorruptedRegisterException
	{
	  /* Insert an instance of a supply. */
	  CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;
      
	  // At most one row per supply and part is kept. An existing row, the first one found, is
	  // updated instead of a second row being inserted.
	  List vListParteRep = CenmanEmParteRepuestos.search(conn, "id_rpto = " + lonSupplyId + " and id_parte = " + lonIdParte, "");
	  
	  if(vListParteRep.isEmpty())
	  {
		  pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
		  pCenmanEmParteRepuestos.newId(conn);	  
		  pCenmanEmParteRepuestos.setCreateDate(new Date( new java.util.Date().getTime()));
		  pCenmanEmParteRepuestos.setUpdateDate(new Date( new java.util.Date().getTime()));
		  pCenmanEmParteRepuestos.setUpdateUser(strUser);
		  pCenmanEmParteRepuestos.setUpdateProgram(getClass().getName());
		  pCenmanEmParteRepuestos.setIdParte(lonIdParte);
		  pCenmanEmParteRepuestos.setIdRpto(lonSupplyId);
		  pCenmanEmParteRepuestos.setNullCodAlmacen();
		  // A new row stores the quantity signed by this instance's factor, and the warehouse is
		  // left null.
		  pCenmanEmParteRepuestos.setCanReal(douRealAmount * _int_regularizationFactor);
		  pCenmanEmParteRepuestos.setImpUnitario(douImport);
		  pCenmanEmParteRepuestos.setObservaciones(strObservations);
	
		  pCenmanEmParteRepuestos.insert(conn);
	  }
	  else
	  {
		  pCenmanEmParteRepuestos = (CenmanEmParteRepuestos)vListParteRep.get(0);
		  // An existing quantity is adjusted according to the booRegularization argument, not this
		  // instance's factor. The incoming amount is added or subtracted unsigned. Example: a
		  // stored 5 and an amount of 2 give 3 for a regularization, 7 otherwise.
		  if(booRegularization)
			  pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() - (douRealAmount));
		  else
			  pCenmanEmParteRepuestos.setCanReal(pCenmanEmParteRepuestos.getCanReal() + (douRealAmount));
		  // The unit price is overwritten with the latest value. The warehouse is cleared, and the
		  // stored observations are kept.
		  pCenmanEmParteRepuestos.setImpUnitario(douImport);
		  pCenmanEmParteRepuestos.setNullCodAlmacen();
		  pCenmanEmParteRepuestos.setUpdateDate(new Date( new java.util.Date().getTime()));
		  pCenmanEmParteRepuestos.setUpdateUser(strUser);
		  pCenmanEmParteRepuestos.setUpdateProgram(getClass().getName());
		  
		  pCenmanEmParteRepuestos.update(conn);
	  }

	  // The total uses this instance's factor on both the insert and the update path.
	  _dou_ownMaterialGeneral += (douRealAmount * douImport * _int_regularizationFactor);

	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_unidades_obra>. The cost is
	 * calculated, as well as the number of units and the number of hours.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmWorkUnits The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertWorkUnitNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;

		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();

		insertWorkUnitNode(conn,
							lonIdParte,
							strCodUnidadObra,
							douImpUnitario,
							douNumUuoo,
							loNumPersonas,
							douNumHoras,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_unidades_obra>. The cost is
	 * calculated, as well as the number of units and the number of hours.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmWorkUnits The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertWorkUnitNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;

		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();

		insertWorkUnitNode(conn,
							lonIdParte,
							strCodUnidadObra,
							douImpUnitario,
							douNumUuoo,
							loNumPersonas,
							douNumHoras,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_unidades_obra>. The cost is
	 * calculated, as well as the number of units and the number of hours.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmWorkUnits The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertWorkUnitNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.WorkUnits.WorkUnitsList cenmanEmWorkUnits,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		String strCodUnidadObra = null;
		Double douImpUnitario = null;
		Double douNumUuoo = null;
		Long loNumPersonas = null;
		Double douNumHoras = null;
		String strObservaciones = null;

		strCodUnidadObra = cenmanEmWorkUnits.getCodUnidadObra();
		douImpUnitario = cenmanEmWorkUnits.getImpUnitario();
		douNumUuoo = cenmanEmWorkUnits.getNumUuoo();
		loNumPersonas = cenmanEmWorkUnits.getNumPersonas();
		douNumHoras = cenmanEmWorkUnits.getNumHoras();
		strObservaciones = cenmanEmWorkUnits.getObservaciones();

		insertWorkUnitNode(conn,
							lonIdParte,
							strCodUnidadObra,
							douImpUnitario,
							douNumUuoo,
							loNumPersonas,
							douNumHoras,
							strObservaciones,
							request);
	}

	private void insertWorkUnitNode(Connection conn,
									long lonIdParte,
									String strCodUnidadObra,
									Double douImpUnitario,
									Double douNumUuoo,
									Long loNumPersonas,
									Double douNumHoras,
									String strObservaciones,
									Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		CenmanEmParteUnidadesObra pCenmanEmParteUnidadesObra = null;
		double doImpUnitario = 0.0;
		double doNumHoras = 0.0;
		long lonNumPersonas = 0;
		double douNumUnidades = 0.0;
		
		// Missing units, people or hours count as zero in the totals and are stored as null below.
		if(douNumUuoo != null)
			douNumUnidades = douNumUuoo.doubleValue();

		if(loNumPersonas != null)
			lonNumPersonas = loNumPersonas.longValue();

		if(douNumHoras != null)
			doNumHoras = douNumHoras.doubleValue();

		/*
                * Apply the regularization factor.
                */
		if(douImpUnitario != null)
			doImpUnitario = douImpUnitario.doubleValue() * _int_regularizationFactor;
			
		// The amount is taken before units, people and hours are signed, so the factor applies
		// once, through the price. Example: 3 units at 10 with factor -1 give a price of -10 and
		// an amount of -30. The units are stored and added as -3.
		_dou_workUnits += douNumUnidades * doImpUnitario;

		douNumUnidades *= _int_regularizationFactor;
		// People are totalled as a signed long, so regularized counts subtract from the people
		// total.
		lonNumPersonas *= _int_regularizationFactor;
		doNumHoras *= _int_regularizationFactor;

		_dou_workUnitsHours += doNumHoras;
		_lon_workUnitsPeople += lonNumPersonas;
		_dou_workUnitsNumber += douNumUnidades;

		pCenmanEmParteUnidadesObra = new CenmanEmParteUnidadesObra();
		pCenmanEmParteUnidadesObra.newId(conn);
		pCenmanEmParteUnidadesObra.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteUnidadesObra.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteUnidadesObra.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteUnidadesObra.setUpdateProgram(getClass().getName());
		pCenmanEmParteUnidadesObra.setIdParte(lonIdParte);
		if(null == strCodUnidadObra)
			pCenmanEmParteUnidadesObra.setNullCodUnidadObra();
		else
			pCenmanEmParteUnidadesObra.setCodUnidadObra(strCodUnidadObra);
		if(null == douImpUnitario)
			pCenmanEmParteUnidadesObra.setNullImpUnitario();
		else
			pCenmanEmParteUnidadesObra.setImpUnitario(doImpUnitario);
		if(null == douNumUuoo)
			pCenmanEmParteUnidadesObra.setNullNumUuoo();
		else
			pCenmanEmParteUnidadesObra.setNumUuoo(douNumUnidades);
		if(null == loNumPersonas)
			pCenmanEmParteUnidadesObra.setNullNumPersonas();
		else
			pCenmanEmParteUnidadesObra.setNumPersonas(lonNumPersonas);
		if(null == douNumHoras)
			pCenmanEmParteUnidadesObra.setNullNumHoras();
		else
			pCenmanEmParteUnidadesObra.setNumHoras(doNumHoras);
		if(null == strObservaciones)
			pCenmanEmParteUnidadesObra.setNullObservaciones();
		else
			pCenmanEmParteUnidadesObra.setObservaciones(strObservaciones);

		pCenmanEmParteUnidadesObra.insert(conn);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_otros>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmOthers The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertOthersNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto = cenmanEmOthers.getCodConcepto();

		insertOthersNode(conn,
							lonIdParte,
							strCodAmbito,
							strTipoOtros,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							strCodConcepto,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_otros>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmOthers The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertOthersNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Others.OthersList cenmanEmOthers,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto = cenmanEmOthers.getCodConcepto();

		insertOthersNode(conn,
							lonIdParte,
							strCodAmbito,
							strTipoOtros,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							strCodConcepto,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_otros>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmOthers The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertOthersNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Others.OthersList cenmanEmOthers,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		String strCodAmbito = null;
		String strTipoOtros = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;
		String strCodConcepto = null;

		strCodAmbito = cenmanEmOthers.getCodAmbito();
		strTipoOtros = cenmanEmOthers.getTipoOtros();
		douCanReal = cenmanEmOthers.getCanReal();
		douImpUnitario = cenmanEmOthers.getImpUnitario();
		strObservaciones = cenmanEmOthers.getObservaciones();
		strCodConcepto = cenmanEmOthers.getCodConcepto();

		insertOthersNode(conn,
							lonIdParte,
							strCodAmbito,
							strTipoOtros,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							strCodConcepto,
							request);
	}

	private void insertOthersNode(Connection conn,
								long lonIdParte,
								String strCodAmbito,
								String strTipoOtros,
								Double douCanReal,
								Double douImpUnitario,
								String strObservaciones,
								String strCodConcepto,
								Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		CenmanEmParteOtros pCenmanEmParteOtros = null;
		double doCanReal = 0.0;
		double doImpUnitario = 0.0;
		pCenmanEmParteOtros = new CenmanEmParteOtros();
		pCenmanEmParteOtros.newId(conn);
		pCenmanEmParteOtros.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteOtros.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteOtros.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteOtros.setUpdateProgram(getClass().getName());
		pCenmanEmParteOtros.setIdParte(lonIdParte);
		if(null == strCodAmbito)
			pCenmanEmParteOtros.setNullCodAmbito();
		else
			pCenmanEmParteOtros.setCodAmbito(strCodAmbito);
		if(null == strTipoOtros)
			pCenmanEmParteOtros.setNullTipoOtros();
		else
			pCenmanEmParteOtros.setTipoOtros(strTipoOtros);
		// A null quantity is stored as null but counts as 0 in the totals.
		if(null == douCanReal)
			pCenmanEmParteOtros.setNullCanReal();
		else
		{
			doCanReal = douCanReal.doubleValue();
			pCenmanEmParteOtros.setCanReal(doCanReal);
		}
		if(null == douImpUnitario)
			pCenmanEmParteOtros.setNullImpUnitario();
		else
		{
			doImpUnitario = douImpUnitario.doubleValue();
			// Only the unit price is stored signed. The quantity is kept as given.
			pCenmanEmParteOtros.setImpUnitario(doImpUnitario * _int_regularizationFactor);
			
			// Totals change only when a unit price is given. The internal others scope adds to
			// internal others, and any other scope adds to external others. Example: 2 at 15 with
			// factor -1 add -30.
			if(strCodAmbito != null && strCodAmbito.equals(CenManShared.getManInternalScopeOthers()))
			{
				_dou_internalOthers += doCanReal * doImpUnitario * _int_regularizationFactor;
			}
			else
			{
				_dou_externalOthers += doCanReal * doImpUnitario * _int_regularizationFactor;
			}
		}
		if(null == strObservaciones)
			pCenmanEmParteOtros.setNullObservaciones();
		else
			pCenmanEmParteOtros.setObservaciones(strObservaciones);
		if(null == strCodConcepto)
			pCenmanEmParteOtros.setNullCodConcepto();
		else
			pCenmanEmParteOtros.setCodConcepto(strCodConcepto);

		pCenmanEmParteOtros.insert(conn);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_tareas>. The task advance
	 * is updated when supplied.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmTasks The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertTaskNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		Double douAvance = null;
		Long loIdTarea = null;

		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();

		// The task id is unboxed here, so it must be present. A null id throws a
		// NullPointerException.
		insertTaskNode(conn,
						lonIdParte,
						loIdTarea.longValue(),
						douAvance,
						request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_tareas>. The task advance
	 * is updated when supplied.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmTasks The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertTaskNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		Double douAvance = null;
		Long loIdTarea = null;

		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();

		// The task id is unboxed here, so it must be present.
		insertTaskNode(conn,
						lonIdParte,
						loIdTarea.longValue(),
						douAvance,
						request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_tareas>. The task advance
	 * is updated when supplied.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmTasks The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 * @exception CenBusinessRuleException
	 */
	public void insertTaskNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.Tasks.TasksList cenmanEmTasks,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		Double douAvance = null;
		Long loIdTarea = null;

		douAvance = cenmanEmTasks.getAvance();
		loIdTarea = cenmanEmTasks.getIdTarea();

		// The task id is unboxed here, so it must be present.
		insertTaskNode(conn,
						lonIdParte,
						loIdTarea.longValue(),
						douAvance,
						request);
	}

	private void insertTaskNode(Connection conn,
							long lonIdParte,
							long lonIdTarea,
							Double douAvance,
							Request request )
		throws SQLException, InvalidRequest, InvalidResult, CenBusinessRuleException
	{
		CenmanEmParteTareas pCenmanEmParteTareas = null;
		pCenmanEmParteTareas = new CenmanEmParteTareas();
		pCenmanEmParteTareas.newId(conn);
		pCenmanEmParteTareas.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteTareas.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteTareas.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteTareas.setUpdateProgram(getClass().getName());

		pCenmanEmParteTareas.setIdParte(lonIdParte);
		pCenmanEmParteTareas.setIdTarea(lonIdTarea);
		if(null == douAvance)
			pCenmanEmParteTareas.setNullAvance();
		else
			pCenmanEmParteTareas.setAvance(douAvance.doubleValue());

		pCenmanEmParteTareas.insert(conn);
		// The task advance is recalculated only when an advance was given. The recalculation runs
		// after the node insert, on the same connection, and records the requesting user.
		if(douAvance != null)
		{
			// Resource bundle for error messages.
			ResourceBundle resourceBundle = null;
			
	        // Get the resource bundle and set the missing values.
	        resourceBundle = ResourceBundle.getBundle(
	            "com.cydenex.ocen.util.bundle.CenManResourceBundle",
	            new Locale(request.getLanguage().getLanguageCode(),
	                       request.getCountry().getCountryCode()));
			
			CenManEmWoTaskAdvanceUpdateHelper.updateAdvance(
				lonIdTarea,
				String.valueOf(request.getUser().getId()),
				conn,
				resourceBundle);
		}
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_repuestos>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmRepuestos The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertSparePartNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn,
							lonIdParte,
							loIdRpto,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_repuestos>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmRepuestos The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertSparePartNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderPartUpdateRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn,
							lonIdParte,
							loIdRpto,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	/**
	 * Insert the nodes of type <@cenman_em_parte_repuestos>. The cost is
	 * calculated.
	 *
	 * @param conn The connection to do all the querys.
	 * @param lonIdParte The identifier.
	 * @param cenmanEmRepuestos The node to be inserted.
	 * @param request A Request object.
	 * @exception SQLException
	 * @exception InvalidRequest
	 */
	public void insertSparePartNode(
		Connection conn,
		long lonIdParte,
		ICenManEmWorkOrderSeveralPartInsertRequest.WorkOrderPart.SparePart.SparePartList cenmanEmRepuestos,
		Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		Long loIdRpto = null;
		Double douCanReal = null;
		Double douImpUnitario = null;
		String strObservaciones = null;

		loIdRpto = cenmanEmRepuestos.getIdRpto();
		douCanReal = cenmanEmRepuestos.getCanReal();
		douImpUnitario = cenmanEmRepuestos.getImpUnitario();
		strObservaciones = cenmanEmRepuestos.getObservaciones();

		insertSparePartNode(conn,
							lonIdParte,
							loIdRpto,
							douCanReal,
							douImpUnitario,
							strObservaciones,
							request);
	}

	private void insertSparePartNode(Connection conn,
									long lonIdParte,
									Long loIdRpto,
									Double doCanReal,
									Double doImpUnitario,
									String strObservaciones,
									Request request )
		throws SQLException, InvalidRequest, InvalidResult
	{
		CenmanEmParteRepuestos pCenmanEmParteRepuestos = null;

		double douCanReal = 0.0;
		double douImpUnitario = 0.0;

		pCenmanEmParteRepuestos = new CenmanEmParteRepuestos();
		pCenmanEmParteRepuestos.newId(conn);
		pCenmanEmParteRepuestos.setCreateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRepuestos.setUpdateDate(new Date( new java.util.Date().getTime()));
		pCenmanEmParteRepuestos.setUpdateUser(String.valueOf(request.getUser().getId()));
		pCenmanEmParteRepuestos.setUpdateProgram(getClass().getName());

		pCenmanEmParteRepuestos.setIdParte(lonIdParte);
		pCenmanEmParteRepuestos.setIdRpto(loIdRpto);

		if(null == doImpUnitario)
			pCenmanEmParteRepuestos.setNullImpUnitario();
		else
		{
               	/*
                    * Apply the regularization factor.
                    */
               	douImpUnitario = doImpUnitario.doubleValue() * _int_regularizationFactor;

			pCenmanEmParteRepuestos.setImpUnitario(douImpUnitario);
		}
		// With no quantity, a null or zero price stores a null quantity that counts as 0. Any
		// other price stores a quantity of 1.
		if(null == doCanReal)
		{
			/*
			 * The Cantidad Real is not supplied by the user. In case the
			 * Importe Unitario is also no supplied, the Cantidad Real is
			 * not put. Otherwise the Cantidad Real is put to 1.
			 */
			if(null == doImpUnitario || doImpUnitario.equals(new Double(0)))
				pCenmanEmParteRepuestos.setNullCanReal();
			else
			{
				douCanReal =1;
				pCenmanEmParteRepuestos.setCanReal(douCanReal);
			}
		}
		else
		{
			/*
			 * The Cantidad Real is supplied by the user. In case it is 0
			 * and the Importe Unitario is supplied, the Cantidad Real is
			 * put to 1.
			 */
			douCanReal = doCanReal.doubleValue();
			
			// A quantity of 0 with a non-zero price is raised to 1, as for material nodes.
			if(new Double(douCanReal).equals(new Double(0)) && null != doImpUnitario
				&& !doImpUnitario.equals(new Double(0)))
				douCanReal = 1d;

			pCenmanEmParteRepuestos.setCanReal(douCanReal);
		}
		
		if(null == strObservaciones)
			pCenmanEmParteRepuestos.setNullObservaciones();
		else
			pCenmanEmParteRepuestos.setObservaciones(strObservaciones);

		// The unit price already carries the factor and the quantity does not, so the total is
		// signed once. Example: 3 at 4 with factor -1 add -12. Spare parts add to the general own
		// material total, as supplies do.
		_dou_ownMaterialGeneral += (douCanReal * douImpUnitario);

		pCenmanEmParteRepuestos.insert(conn);
	}

	public void updateAdvaceUpperElements(
		CenmanRpElementos pElemento,
		Connection conn,
		Request request,
		ResourceBundle resourceBundle)
		throws SQLException,
			GcgcCorruptedRegisterException,
			InvalidValueFormatException,
			MissingMandatoryFieldException,
			GcqsQuerySystemException,
			DeviceException,
			InvalidRequest,
			InvalidResult,
			CenBusinessRuleException
	{
		Vector vecElementos = null;
		CenmanRpElementos pElementoBr = null;
		CenmanRpElementos pElementoFa = null;
		Object[][] obQueryValue = new Object[1][1];
		obQueryValue[0][0] = new Long(pElemento.getIdElemento());
		Vector vecQS =
			CenManVerifications.callQuerySystem(
				obQueryValue,
				"CENMAN_RP_HierarchicalElements",
				request,
				resourceBundle,
				conn);
		// The first element of the query system result is the row list. The first column of each
		// row is an element id.
		vecElementos = (Vector) vecQS.elementAt(0);
		// Rows are walked from the last to the first. For each element that has a parent, the
		// parent's advance is rebuilt from all of that parent's children as they are read from the
		// database at that moment. A parent written earlier in this loop is therefore read with
		// its new value when a later row recalculates that parent's own parent.
		for (int i = vecElementos.size() - 1; i >= 0; i--)
		{
			Object[] objRow = (Object[]) (Object[]) vecElementos.elementAt(i);
			Long loIdEle = new Long(String.valueOf(objRow[0]));
			// pElemento is reassigned here. After the loop it holds the element of the first row,
			// and that element's revision is the one recalculated below. With no rows it keeps the
			// element passed in.
			pElemento = CenmanRpElementos.read(conn, loIdEle);
			if (!pElemento.isNullIdPadreRev())
			{
				Vector vecBrother =
					CenmanRpElementos.search(
						conn,
						"id_padre_rev=" + pElemento.getIdPadreRev(),
						"");
				// The parent advance is rebuilt from zero rather than adjusted, so repeating the
				// roll-up gives the same result.
				double douAdvanceFather = 0.0;
				if (!vecBrother.isEmpty())
				{
					for (int j = 0; j < vecBrother.size(); j++)
					{
						pElementoBr = (CenmanRpElementos) vecBrother.elementAt(j);
						if (!pElementoBr.isNullAvance() && !pElementoBr.isNullPeso())
							douAdvanceFather += (pElementoBr.getAvance() / 100) * pElementoBr.getPeso();
					}
				}
				pElementoFa = CenmanRpElementos.read(conn, pElemento.getIdPadreRev());
				pElementoFa.setAvance(douAdvanceFather);
				pElementoFa.update(conn);
			}
		}
		String strCondition =
			"id_revision="
				+ pElemento.getIdRevision()
				+ " and id_padre_rev is null";
		// The top-level elements of the revision (those without a parent) combine in the same
		// weighted way into the revision advance.
		Vector vecSuperiores = CenmanRpElementos.search(conn, strCondition, "");
		double douAdvanceRevision = 0.0;
		// The revision is updated only when it has at least one top-level element. Otherwise its
		// stored advance is left as it was.
		if (!vecSuperiores.isEmpty())
		{
			for (int j = 0; j < vecSuperiores.size(); j++)
			{
				pElementoBr = (CenmanRpElementos) vecSuperiores.elementAt(j);
				if (!pElementoBr.isNullAvance() && !pElementoBr.isNullPeso())
					douAdvanceRevision += (pElementoBr.getAvance() / 100) * pElementoBr.getPeso();
			}
			CenmanRpRevision pRevision =
				CenmanRpRevision.read(conn, pElemento.getIdRevision());
			pRevision.setAvance(douAdvanceRevision);
			pRevision.update(conn);
		}
	}

	/**
	 * Calculates the amount of a round as the sum of all its cost fields.
	 *
	 * @param pCenmanEmOrdenTrabajo The <@cenman_em_rondas> used to calculate
	 * the amount.
	 */
	public double calculateAmount(CenmanEmRondas pCenmanEmOrdenTrabajo)
	{
		double douAmount = 0.0D;

		// The round amount is the sum of its nine stored cost columns. A new cost column on the
		// round has to be added here to count.
		douAmount = pCenmanEmOrdenTrabajo.getCostePersonalPropio() +
					pCenmanEmOrdenTrabajo.getCostePersonalContrataTtoAl() +
					pCenmanEmOrdenTrabajo.getCostePersonalContrataAdmini() +
					pCenmanEmOrdenTrabajo.getCosteUnidadesObra() +
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioGenerale() +
					pCenmanEmOrdenTrabajo.getCosteMaterialPropioEspecifi() +
					pCenmanEmOrdenTrabajo.getCosteMaterialExterno() +
					pCenmanEmOrdenTrabajo.getCosteOtrosPropio() +
					pCenmanEmOrdenTrabajo.getCosteOtrosExterno();

		return douAmount;
	}

	public void goExecutionMode(
		Connection conn,
		CenmanEmRondas pCenmanEmOrdenTrabajo,
		Request reques, 
		ResourceBundle resourceBundle)
		throws
			SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException, BusinessRuleException
	{
		Timestamp tsActualTime = null;
		// The state is read before it is changed below, so logChangeState can compare the old
		// state with the new one.
		String strInitialState = pCenmanEmOrdenTrabajo.getCodEstado();
		// Only a solicited or planned round moves to execution. Any other state leaves both the
		// round and the state log untouched.
		if( pCenmanEmOrdenTrabajo.getCodEstado().equals(
			CenManShared.getManOtEstadoSolic()) ||
			pCenmanEmOrdenTrabajo.getCodEstado().equals(
				CenManShared.getManOtEstadoPlanif()) )
		{
			// The real start date is set to the moment of the change. The round is updated before
			// the state record is built so the record takes the new state.
			pCenmanEmOrdenTrabajo.setCodEstado(
				CenManShared.getManOtEstadoEjec());
			tsActualTime =
				new Timestamp( new java.util.Date().getTime());
			pCenmanEmOrdenTrabajo.setFecRealInicioTs( tsActualTime );
			pCenmanEmOrdenTrabajo.setUpdateDate(
				new Date(new java.util.Date().getTime()));
			pCenmanEmOrdenTrabajo.setUpdateUser(
               	String.valueOf(reques.getUser().getId()));
			pCenmanEmOrdenTrabajo.setUpdateProgram(getClass().getName());
			pCenmanEmOrdenTrabajo.update(conn);
			CenmanEmRondaEstados pCenmanEmOtEstados =
			new CenmanEmRondaEstados();
			pCenmanEmOtEstados.newId(conn);
			pCenmanEmOtEstados.setCreateDate(
				new Date( new java.util.Date().getTime()));
			pCenmanEmOtEstados.setUpdateDate(
				new Date( new java.util.Date().getTime()));
			pCenmanEmOtEstados.setUpdateUser(
               	String.valueOf(reques.getUser().getId()));
			pCenmanEmOtEstados.setUpdateProgram(
				getClass().getName());
			pCenmanEmOtEstados.setIdRonda(
				pCenmanEmOrdenTrabajo.getIdRonda());
			pCenmanEmOtEstados.setCodResponsable(
               	String.valueOf(reques.getUser().getId()));
			pCenmanEmOtEstados.setCodEstado(
				pCenmanEmOrdenTrabajo.getCodEstado());
			pCenmanEmOtEstados.setCodMotivo(
				pCenmanEmOrdenTrabajo.getCodMotivo());
			pCenmanEmOtEstados.setFecEstadoTs(
				new Timestamp( new java.util.Date().getTime()));
			// The state record built above is not inserted here. logChangeState decides from the
			// general parameter whether to store it.
			logChangeState(pCenmanEmOtEstados, strInitialState, conn, resourceBundle );
		}
	}

	/**
	 * Stores a round state record according to the change-log general parameter. A parameter value
	 * that matches none of the three values below leaves the record unstored.
	 */
	public static void logChangeState(
		CenmanEmRondaEstados pCenmanEmOtEstados,
		String strInitialStateCod,
		Connection conn,
		ResourceBundle resourceBundle)
		throws
			SQLException,
			BusinessRuleException
	{
		String strParameterValue =
		CenManMethodShared.readGeneralParameter(
			CenManShared.getManChangeLogInOt(),
			conn,
			resourceBundle);
		String strStateCod = pCenmanEmOtEstados.getCodEstado();
		// With the "any change" value the record is always stored, even when the state did not
		// change.
		if (strParameterValue.equals(
			CenManShared.getResponsableAnyChangeValue()))
		{
			pCenmanEmOtEstados.insert(conn);
		}
		// With the "state change" value the record is stored only when the new state differs from
		// the initial one.
		if ((strParameterValue.equals(
			CenManShared.getResponsableStateChangeValue()))
		&&
			(!strInitialStateCod.equals(strStateCod)))
		{
			pCenmanEmOtEstados.insert(conn);
		}
		// With the "state and closed" value the record is also stored when the round started
		// closed, even if its state is unchanged.
		if ((strParameterValue.equals(
			CenManShared.getResponsableStateAndClosedOtChangeValue())) &&
			((strInitialStateCod.equals(CenManShared.getManOtEstadoCerr()))||
			(!strInitialStateCod.equals(strStateCod))))
		{
			pCenmanEmOtEstados.insert(conn);
		}

	}

	/**
	 * Sets the real start date to now for a round that is still solicited or planned. Its state
	 * and audit fields are not changed. Every failure comes out as a CenBusinessRuleException with
	 * the same code and message key.
	 */
	public void changeRealInitialDateOt(CenmanEmRondas pOT, Connection conn,
		Request request, ResourceBundle resourceBundle)
		throws CenBusinessRuleException
	{
		try
		{
			// Rounds in any other state keep their existing real start date.
			if( pOT.getCodEstado().equals(CenManShared.getManOtEstadoSolic()) ||
				pOT.getCodEstado().equals(CenManShared.getManOtEstadoPlanif()))
			{
				pOT.setFecRealInicioTs( new Timestamp(
               		new java.util.Date().getTime()));
				pOT.update(conn);
			}
            }
            catch ( SQLException e )
            {
                   throw Exception_helper.convertToCenBusinessRuleException(
                         e,
                         _ERROR_BUSSINES_CODE,
                         _ERROR_METHOD,
                         _ERROR_METHOD);
            }
            catch ( GcgcCorruptedRegisterException e )
            {
                   throw Exception_helper.convertToCenBusinessRuleException(
                         e,
                         _ERROR_BUSSINES_CODE,
                         _ERROR_METHOD,
        	   	     _ERROR_METHOD );
            }
            catch (CenBusinessRuleException e)
		{
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				_ERROR_BUSSINES_CODE,
				_ERROR_METHOD,
				_ERROR_METHOD);
	      }
	}

	public static String checkParametrization(Connection conn, String strCodParam)
		throws CenBusinessRuleException
    {
	    	// The empty string is what is returned if the SQL exception handler below returns
	    	// without throwing.
	    	String strResultado = "";
	    	List vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;
		try
		{
			// The parameter must exist exactly once for its code and for company sequence 1. Zero
			// or several rows throw ErrorParametroNoEsta.
			vecParam = CenmanParametrizacionInstalc.search(
                  		conn,"cod_parametro='" + escapeSqlLiteral(strCodParam) + "' and "
                            + "id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null);

			/*
			 * If the parameter doesn't exist exactly once:
			 * We are going to throw an exception because it's a error situation.
			 */
			if (vecParam.size() != 1)
              	launchException(_NOT_EXIST_PARAMETER);
          		else
	      	{
          			// The single row is read at index _INPUT, which is 0.
          			pParametrizacionInstalc= (CenmanParametrizacionInstalc)vecParam.get(_INPUT);
                     	strResultado = pParametrizacionInstalc.getValor();
	      	}
		}

		catch (SQLException e)
		{
			e.printStackTrace();
			CenmanEmCalcSimQueryHelper.treatSQLException(e);
		}
          return strResultado;
    }

	public static void launchException(String  strKey)
		throws CenBusinessRuleException
	{
		// The message language comes from the interfaces data, not from a request. The message is
		// formatted with _INPUT (0) as its argument, and the method always throws.
		ResourceBundle bundle = null;
		// Get the bundle for the language and country of the interfaces data.
		bundle = ResourceBundle.getBundle(
			"com.cydenex.ocen.util.bundle.CenManResourceBundle",
            		new Locale(	CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
               	      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strMessage = String_helper.format(bundle.getString(strKey), new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKey, strMessage);
		throw e;
	}

	/*
	 * Doubles the single quotes of a value placed inside a quoted SQL literal.
	 */
	private static String escapeSqlLiteral(String strValue)
	{
		// Each single quote is doubled so the value stays one SQL literal. Example: A'B becomes
		// A''B. A null value returns null, which string concatenation writes as the text null.
		return strValue == null ? null : strValue.replace("'", "''");
	}


}
