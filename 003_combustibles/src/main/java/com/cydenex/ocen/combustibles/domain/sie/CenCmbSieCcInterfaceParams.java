package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.servlets.BusinessRuleException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/***
**  Clase        : CenCmbSieCcInterfaceParams.java.
**  Descripcion  : Clase que define y realiza la lectura de los par√°metros
**						necesarios para las interfaces con el SIE de la Cuenta Corriente
**/
public class CenCmbSieCcInterfaceParams
{
	//	Atributos de la clase
	private String accountingICode					= null;	//	Interface Codes para las diferentes Interfaces
	/**
	 * Every field is filled once by the constructor and has no setter. An instance reflects the
	 * global constants at the moment it was built.
	 */
	private String backdownICode						= null;
	private String movementsICode						= null;
	private String balanceICode						= null;
	private String firstAccountingPeriodICode		= null;
	private String dataInvoiceFileICode				= null;
	private String invoiceRouteICode					= null;
	private String conformityProcessICode			= null;
	/**
	 * OpenLink credentials, read from the global constants together with the other values.
	 */
	private String openLinkUser						= null;	//	Datos de conexion con OpenLink
	private String openLinkPassword					= null;			
	private String accountingSystem					= null;	// Datos de conexion del SIE
	private String accountingUser						= null;
	private String plantEntries						= null;	//	Consumos de las Plantas distintos de Ci
	private String plantEntriesCoalImport			= null;	//	Consumos de las Plantas de Ci
	private String portEntries							= null;	//	Consumos de Puertos
	private String consumptions						= null;	//	Consumos totales
	private String fixedTolls							= null;	//	Peajes fijos
	private String variableTolls						= null;	//	Peajes variables
	private String operativeUnit						= null;	//	Unidad Operativa
	/**
	 * The only numeric parameter. It is read with getGlobalCteLong, not as a string.
	 */
	private long subtypeCoalImport					= 0;		// Subtipo de Gestion (Coal Import)
	private String monthlyRevisionType				= null;	//	Tipo de Revision
	private String plantPurchases						= null;	//	Compras de Plantas distintas de Ci
	private String plantPurchasesCoalImport		= null;	//	Compras de Plantas de Ci
	private String portPurchasesCoal					= null;	//	Compras de Puertos
	/**
	 * The invoice annulment interface code, read after the purchase operation types.
	 */
	private String invoiceAnnulmentICode			= null;	//	IFace para Anular Factura
	private String purchaseBocamina					= null;	//	Tipo operacion de Compras Bocamina
	
	public String getAccountingICode()
	{
		return ( accountingICode );
	}
	
	public String getBackdownICode()
	{
		return ( backdownICode );
	}
	
	/**
	 * Code that makes the broker run the movements interface in CenCmbSieCcInterfaceMovements.
	 */
	public String getMovementsICode()
	{
		return ( movementsICode );
	}
	
	/**
	 * Code that makes the broker run the balance interface, called twice per balance consultation.
	 */
	public String getBalanceICode()
	{
		return ( balanceICode );
	}
	
	public String getFirstAccountingPeriodICode()
	{
		return ( firstAccountingPeriodICode );
	}
	
	public String getDataInvoiceFileICode()
	{
		return ( dataInvoiceFileICode );
	}
	
	public String getInvoiceRouteICode()
	{
		return ( invoiceRouteICode );
	}
	
	public String getConformityProcessICode()
	{
		return ( conformityProcessICode );
	}
		
	public String getOpenLinkUser()
	{
		return ( openLinkUser );
	}
	
	public String getOpenLinkPassword()
	{
		return ( openLinkPassword );
	}
	
	public String getAccountingSystem()
	{
		return ( accountingSystem );
	}
	
	public String getAccountingUser()
	{
		return ( accountingUser );
	}
	
	public String getPlantEntries()
	{
		return ( plantEntries );
	}
	
	public String getPlantEntriesCoalImport()
	{
		return ( plantEntriesCoalImport );
	}
	
	public String getPortEntries()
	{
		return ( portEntries );
	}
	
	public String getConsumptions()
	{
		return ( consumptions );
	}
	
	public String getFixedTolls()
	{
		return ( fixedTolls );
	}
	
	public String getVariableTolls()
	{
		return ( variableTolls );
	}
	
	public String getOperativeUnit()
	{
		return ( operativeUnit );
	}

	public long getSubtypeCoalImport()
	{
		return ( subtypeCoalImport );
	}
	
	public String getMonthlyRevisionType()
	{
		return ( monthlyRevisionType );
	}
	
	public String getPlantPurchases()
	{
		return ( plantPurchases );
	}

	public String getPlantPurchasesCoalImport()
	{
		return ( plantPurchasesCoalImport );
	}
	
	public String getPortPurchasesCoal()
	{
		return ( portPurchasesCoal );
	}
	
	public String getInvoiceAnnulmentICode()
	{
		return ( invoiceAnnulmentICode );
	}
	
	public String getPurchaseBocamina()
	{
		return ( purchaseBocamina );
	}
	
	
	/**
	* Constructor que lee los parametros de la base de datos
	*/
	public CenCmbSieCcInterfaceParams(Connection conn, ResourceBundle errorBundle)
		throws SQLException, BusinessRuleException
	{
		//	Lee de la base de datos todos los parametros que se especificaron en la clase.
		//	En principio todo son strings salvo que haya algun caso que necesitemos otra cosa.
		
		//	Credenciales para la Interface
		openLinkUser					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_OPENLINK_USER", errorBundle);
		// Each read goes to the database on every construction. A failing read throws out of the
		// constructor, so no partly filled instance is ever returned.
		openLinkPassword				= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_OPENLINK_PASSWORD", errorBundle);
		accountingSystem				= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_ACCOUNTING_SYSTEM", errorBundle);
		accountingUser					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_ACCOUNTING_USER", errorBundle);
		
		//	Interface Codes
		plantEntries					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
		// The field name and the constant key differ here. The key string is what selects the
		// stored value.
		plantEntriesCoalImport			= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
		portEntries						= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
		consumptions					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", errorBundle);
		fixedTolls						= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
		variableTolls					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
		accountingICode					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_ACCOUNTING_INTERFACE_CODE", errorBundle);
		backdownICode					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_BACKDOWN_INTERFACE_CODE", errorBundle);
		// Read by consultationMovements to choose the interface the broker invokes.
		movementsICode					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_MOVEMENTS_INTERFACE_CODE", errorBundle);
		// Read by consultationBalance for both the initial and the final balance calls.
		balanceICode					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_BALANCE_INTERFACE_CODE", errorBundle);
		firstAccountingPeriodICode	= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_FIRST_ACCOUNTING_PERIOD_INTERFACE_CODE", errorBundle);
		dataInvoiceFileICode			= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE", errorBundle);
		invoiceRouteICode				= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_INVOICE_ROUTE_INTERFACE_CODE", errorBundle);
		// This key ends in PROCESS_CODE, unlike the other interface-code keys that end in
		// INTERFACE_CODE.
		conformityProcessICode		= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_SEND_CONFORMITY_PROCESS_CODE", errorBundle);
		
		//	Parametros que necesitan otro tratamiento especial en el momento de su lectura
		
		//	Unidad Operativa
		operativeUnit					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_OPERATIVE_UNIT", errorBundle);	
		
		//	Subtipo de Gestion
		subtypeCoalImport				= CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);

		//	Tipo de Revision
		monthlyRevisionType			= CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_REVISION_MONTHLY", errorBundle);
		
		//	Tipos de Operacion de compras
		plantPurchases					= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
		// The field names and keys do not match letter for letter. Keep each key as it stands when
		// renaming fields.
		plantPurchasesCoalImport	= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
		portPurchasesCoal				= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
		
		// The invoice annulment code is read separately from the other interface codes, but the
		// same way.
		invoiceAnnulmentICode		= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_INVOICE_ANNULMENT_INTERFACE_CODE", errorBundle);

		//	Tipo de operacion de compras Bocamina
		purchaseBocamina				= CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CB", errorBundle);

	}   //   end constructor

}  // end class CenCmbSieCcInterfaceParams
