package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * MODIFYCONTRACTFUELSPAYMENT
 * 
 * Servicio de Modificación de Forma de Pago para los contratos de Combustibles.
 */


/**
 * Interfaz IModifyContractFuelsPaymentRequest.
 * 
 */
public interface IModifyContractFuelsPaymentRequest extends Request, IValidable {


	/**
	 * Obtiene el Payment
	 * @return el payment
	 * @throws InvalidRequest
	 */			
	public Payment getPayment() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListComplet
	 * @return el fuelListComplet
	 * @throws InvalidRequest
	 */			
	public FuelListComplet getFuelListComplet() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListDetail
	 * @return el fuelListDetail
	 * @throws InvalidRequest
	 */			
	public FuelListDetail getFuelListDetail() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListInvoicing
	 * @return el fuelListInvoicing
	 * @throws InvalidRequest
	 */			
	public FuelListInvoicing getFuelListInvoicing() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListInvoicingDelete
	 * @return el fuelListInvoicingDelete
	 * @throws InvalidRequest
	 */			
	public FuelListInvoicingDelete getFuelListInvoicingDelete() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListObligation
	 * @return el fuelListObligation
	 * @throws InvalidRequest
	 */			
	public FuelListObligation getFuelListObligation() throws InvalidRequest;

	
	/**
	 * Obtiene el FuelListObligationDelete
	 * @return el fuelListObligationDelete
	 * @throws InvalidRequest
	 */			
	public FuelListObligationDelete getFuelListObligationDelete() throws InvalidRequest;

	
	/**
	 *  __ModifyContractFuelsPayment__
	 */
public static class __ModifyContractFuelsPayment__ extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase __ModifyContractFuelsPayment__.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected __ModifyContractFuelsPayment__(String strName, boolean bRepeatable, boolean bMandatory) {
        // Arguments reach the superclass as name, bMandatory, bRepeatable, the reverse of this
        // constructor's own flag order. Every structure in this file does the same, so a new
        // structure should follow it.
        super(strName, bMandatory, bRepeatable);
        // The position of each entry in this array is the offset its getter adds to
        // nInitialComplexDefinition, from Payment at 0 to FuelListObligationDelete at 6.
        // Reordering or inserting entries means updating every getter below.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new Payment(),
			new FuelListComplet(),
			new FuelListDetail(),
			new FuelListInvoicing(),
			new FuelListInvoicingDelete(),
			new FuelListObligation(),
			new FuelListObligationDelete()};

        // appendComplexDefinitions returns the index where this block starts. For example,
        // getFuelListObligation reads the base plus 5, which is the sixth entry above.
        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase __ModifyContractFuelsPayment__
     */			
    public __ModifyContractFuelsPayment__() {
            // Through the parameter order of the protected constructor, this passes
            // bRepeatable=false and bMandatory=false. The string is the element name, not the
            // class name.
            this("modifyContractFuelsPayment", false, false);
            // The arranger is created only after the delegated constructor has appended the
            // definitions, so it is built over the complete list. Only the public constructor
            // installs it; the protected one does not.
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el elemento payment.
	 * @return el payment
	 * @throws InvalidRequest
	 */			
    public Payment getPayment() throws InvalidRequest {
        // Only the first instance is read. The cast holds only while offset 0 in the array is a
        // Payment.
        return ((IModifyContractFuelsPaymentRequest.Payment)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListComplet.
	 * @return el fuelListComplet
	 * @throws InvalidRequest
	 */			
    public FuelListComplet getFuelListComplet() throws InvalidRequest {
        // Offset 1 must stay the FuelListComplet entry, or this cast throws ClassCastException.
        return ((IModifyContractFuelsPaymentRequest.FuelListComplet)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListDetail.
	 * @return el fuelListDetail
	 * @throws InvalidRequest
	 */			
    public FuelListDetail getFuelListDetail() throws InvalidRequest {
        // Offset 2 corresponds to the FuelListDetail entry; only instance 0 is returned.
        return ((IModifyContractFuelsPaymentRequest.FuelListDetail)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListInvoicing.
	 * @return el fuelListInvoicing
	 * @throws InvalidRequest
	 */			
    public FuelListInvoicing getFuelListInvoicing() throws InvalidRequest {
        // Offset 3 corresponds to the FuelListInvoicing entry; only instance 0 is returned.
        return ((IModifyContractFuelsPaymentRequest.FuelListInvoicing)readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListInvoicingDelete.
	 * @return el fuelListInvoicingDelete
	 * @throws InvalidRequest
	 */			
    public FuelListInvoicingDelete getFuelListInvoicingDelete() throws InvalidRequest {
        // Offset 4 corresponds to the FuelListInvoicingDelete entry; only instance 0 is returned.
        return ((IModifyContractFuelsPaymentRequest.FuelListInvoicingDelete)readFinalStructureForRead(nInitialComplexDefinition + 4).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListObligation.
	 * @return el fuelListObligation
	 * @throws InvalidRequest
	 */			
    public FuelListObligation getFuelListObligation() throws InvalidRequest {
        // Offset 5 corresponds to the FuelListObligation entry; only instance 0 is returned.
        return ((IModifyContractFuelsPaymentRequest.FuelListObligation)readFinalStructureForRead(nInitialComplexDefinition + 5).readInstance(0));
    }


	/**
	 * Obtiene el elemento fuelListObligationDelete.
	 * @return el fuelListObligationDelete
	 * @throws InvalidRequest
	 */			
    public FuelListObligationDelete getFuelListObligationDelete() throws InvalidRequest {
        // Offset 6 is the last entry in the array. Adding a structure after it needs offset 7 and
        // a new getter.
        return ((IModifyContractFuelsPaymentRequest.FuelListObligationDelete)readFinalStructureForRead(nInitialComplexDefinition + 6).readInstance(0));
    }



}


/**
 *  Payment
 */
public static class Payment extends ExchangeStructure{


	/**
	 * Indice para la Definicion simple inicial de este elemento
	 */			
    private int nInitialSimpleDefinition;
    

	/**
	 * Constructor con parametros de la clase Payment.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected Payment(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags are passed in the order bMandatory, bRepeatable, as in every structure here.
        super(strName, bMandatory, bRepeatable);
        // There is a single field, so codEmpresa always sits at offset 0 from the base index.
        ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
			new ExchangeVariable_Long    ( "codEmpresa", "codigo de la empresa")
		};

        // The returned base index is what getCodEmpresa adds its offset to in
        // super.simpleDefinitions.
        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    }


    /**
	 * Constructor de la clase Payment
     */			
    public Payment() {
            // The element name here is "Payment" with an upper-case initial, while every other
            // structure uses a lower-case one.
            this("Payment", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el elemento codEmpresa.
	 * @return el codEmpresa
	 * @throws InvalidRequest
	 */					
    public Long getCodEmpresa() throws InvalidRequest {
      // The Long cast matches the ExchangeVariable_Long at offset 0. A null from readFieldValue
      // passes through the cast unchanged, so callers that unbox to long must handle it.
      return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    }



}


/**
 *  FuelListComplet
 */
public static class FuelListComplet extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListComplet.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListComplet(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is a single child definition, so both the count and the indexed getter use offset
        // 0.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelComplet()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListComplet
     */			
    public FuelListComplet() {
            // Both flags are false here, while the child FuelComplet passes true for bMandatory.
            this("fuelListComplet", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelComplet.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelCompletCount() throws InvalidRequest {
        // This is the number of fuelComplet instances; valid indexes for getFuelComplet run from 0
        // to this value minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelComplet.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelComplet
	 * @throws InvalidRequest
	 */			
    public FuelComplet getFuelComplet(int e_index) throws InvalidRequest {
        // The count and this getter read the same definition slot, so e_index refers to the
        // instances that getFuelCompletCount counts.
        return ((IModifyContractFuelsPaymentRequest.FuelListComplet.FuelComplet)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelComplet
	 */
	public static class FuelComplet extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelComplet.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelComplet(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// Array positions give the getter offsets: nContratosComb 0, idOptimistLock 1, action
        	// 2, completo 3.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("nContratosComb", "Clave primaria de CEMCMB_CONTRATOS_COMB", true ),				
				new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del Combustible para el Contrato" ),				
				new ExchangeVariable_String("action", "" ),				
				new ExchangeVariable_Long("completo", "Completo los datos del combustible" ),		
			};
	
	        // The base index is kept so each getter can add its fixed offset into
	        // super.simpleDefinitions.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelComplet
	     */			
    	public FuelComplet() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelComplet", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosComb.
		 * @return el nContratosComb
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosComb() throws InvalidRequest {
      		// Offset 0 is an ExchangeVariable_Long, matching the Long cast.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLock.
		 * @return el idOptimistLock
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLock() throws InvalidRequest {
      		// Offset 1 is idOptimistLock, an ExchangeVariable_Long.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento action.
		 * @return el action
		 * @throws InvalidRequest
		 */					
    	public String getAction() throws InvalidRequest {
      		// Here action sits at offset 2; in FuelDetail it is at 6 and in FuelInvoicing at 5, so
      		// offsets are not shared across structures.
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 2]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento completo.
		 * @return el completo
		 * @throws InvalidRequest
		 */					
    	public Long getCompleto() throws InvalidRequest {
      		// completo is declared as an ExchangeVariable_Long at offset 3, so it is read as a
      		// Long, not a Boolean.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 3]), false)));		
    	}
    	
    	   	
	}


}


/**
 *  FuelListDetail
 */
public static class FuelListDetail extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListDetail.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListDetail(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is one child definition, so offset 0 is used by both the count and the indexed
        // getter.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelDetail()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListDetail
     */			
    public FuelListDetail() {
            // Both flags are false for the list wrapper.
            this("fuelListDetail", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelDetail.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelDetailCount() throws InvalidRequest {
        // Valid indexes for getFuelDetail run from 0 to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelDetail.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelDetail
	 * @throws InvalidRequest
	 */			
    public FuelDetail getFuelDetail(int e_index) throws InvalidRequest {
        // This reads the same slot as getFuelDetailCount; the cast holds while that slot is a
        // FuelDetail.
        return ((IModifyContractFuelsPaymentRequest.FuelListDetail.FuelDetail)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelDetail
	 */
	public static class FuelDetail extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelDetail.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelDetail(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// Offsets: nContratosComb 0, idOptimistLock 1, codFacturReal 2, agrupacionEntregas 3,
        	// codCondicionPago 4, indiceProvisional 5, action 6. Only offsets 0 and 1 are Long;
        	// the rest are String.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("nContratosComb", "Clave primaria de CEMCMB_CONTRATOS_COMB", true ),				
				new ExchangeVariable_Long("idOptimistLock", "Campo OptimistLock del Combustible para el Contrato" ),				
				new ExchangeVariable_String("codFacturReal", "Codigo de la facturación real del Combustible" ),				
				new ExchangeVariable_String("agrupacionEntregas", "Agrupacion de las entregas" ),				
				new ExchangeVariable_String("codCondicionPago", "Código de la Condicion de Pago" ),				
				new ExchangeVariable_String("indiceProvisional", "Índice Provisional" ),				
				new ExchangeVariable_String("action", "", true),				
			};
	
	        // Getters index super.simpleDefinitions from this base plus their fixed offset.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelDetail
	     */			
    	public FuelDetail() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelDetail", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosComb.
		 * @return el nContratosComb
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosComb() throws InvalidRequest {
      		// Offset 0 is an ExchangeVariable_Long, matching the Long cast.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLock.
		 * @return el idOptimistLock
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLock() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento codFacturReal.
		 * @return el codFacturReal
		 * @throws InvalidRequest
		 */					
    	public String getCodFacturReal() throws InvalidRequest {
      		// From offset 2 onward the fields are ExchangeVariable_String, so these getters cast
      		// to String.
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 2]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento agrupacionEntregas.
		 * @return el agrupacionEntregas
		 * @throws InvalidRequest
		 */					
    	public String getAgrupacionEntregas() throws InvalidRequest {
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 3]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento codCondicionPago.
		 * @return el codCondicionPago
		 * @throws InvalidRequest
		 */					
    	public String getCodCondicionPago() throws InvalidRequest {
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 4]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento indiceProvisional.
		 * @return el indiceProvisional
		 * @throws InvalidRequest
		 */					
    	public String getIndiceProvisional() throws InvalidRequest {
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 5]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento action.
		 * @return el action
		 * @throws InvalidRequest
		 */					
    	public String getAction() throws InvalidRequest {
      		// Offset 6 is the last field; action is at a different offset here than in the other
      		// structures.
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 6]), false)));		
    	}
    	
    	   	
	}


}


/**
 *  FuelListInvoicing
 */
public static class FuelListInvoicing extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListInvoicing.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListInvoicing(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is one child definition, at offset 0.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelInvoicing()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListInvoicing
     */			
    public FuelListInvoicing() {
            // Both flags are false for the list wrapper.
            this("fuelListInvoicing", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelInvoicing.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelInvoicingCount() throws InvalidRequest {
        // Valid indexes for getFuelInvoicing run from 0 to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelInvoicing.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelInvoicing
	 * @throws InvalidRequest
	 */			
    public FuelInvoicing getFuelInvoicing(int e_index) throws InvalidRequest {
        // This reads the same slot as getFuelInvoicingCount.
        return ((IModifyContractFuelsPaymentRequest.FuelListInvoicing.FuelInvoicing)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelInvoicing
	 */
	public static class FuelInvoicing extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelInvoicing.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelInvoicing(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// There are twelve fields at offsets 0 to 11. Doubles are at 4 and 11, Strings at 5, 8
        	// and 10, and Longs elsewhere. Each getter's cast depends on this order.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long   ("nContratosComb", "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
				new ExchangeVariable_Long   ("nContratosCombPagos", "Clave primaria de CEMCMB_CONTRATOS_COMB_PAGOS"),
				new ExchangeVariable_Long   ("idOptimistLockPagos", "Campo OptimistLock del Combustible para el Contrato" ),				
				new ExchangeVariable_Long   ("moneda", "Moneda del Combustible", true),
				new ExchangeVariable_Double  ("porCientoMoneda", "Por ciento de la moneda", true),
				new ExchangeVariable_String  ("action", "", true),				
				new ExchangeVariable_Long   ("nContratosCombTiposPagos", "Clave primaria de CEMCMB_CONTRATOS_COMB_TIPOS_PAGOS"),
				new ExchangeVariable_Long   ("idOptimistLockTiposPagos", "Campo OptimistLock del Combustible para el Contrato" ),				
				new ExchangeVariable_String  ("tipoPago", "Tipo de pago del Combustible", true),
				new ExchangeVariable_Long("numeroPeriodos", "Numero de periodos del Combustible", true),
				new ExchangeVariable_String  ("tipoPeriodo", "Tipo de periodo del Combustible", true),
				new ExchangeVariable_Double  ("porCientoTipoPeriodo", "Por ciento del tipo de periodo", true)		
			};
	
	        // For example, getPorCientoTipoPeriodo reads the base plus 11, the twelfth entry,
	        // which is an ExchangeVariable_Double.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelInvoicing
	     */			
    	public FuelInvoicing() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelInvoicing", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosComb.
		 * @return el nContratosComb
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosComb() throws InvalidRequest {
      		// Offsets 0 to 5 hold the same fields in the same order as in FuelObligation.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento nContratosCombPagos.
		 * @return el nContratosCombPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLockPagos.
		 * @return el idOptimistLockPagos
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLockPagos() throws InvalidRequest {
      		// Offset 2 is the lock for the pagos row; the lock for the tipos pagos row is at
      		// offset 7.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 2]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento moneda.
		 * @return el moneda
		 * @throws InvalidRequest
		 */					
    	public Long getMoneda() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 3]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento porCientoMoneda.
		 * @return el porCientoMoneda
		 * @throws InvalidRequest
		 */					
    	public Double getPorCientoMoneda() throws InvalidRequest {
      		// Offset 4 is an ExchangeVariable_Double, so the cast is to Double, not Long.
      		return ((Double)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 4]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento action.
		 * @return el action
		 * @throws InvalidRequest
		 */					
    	public String getAction() throws InvalidRequest {
      		// action sits at offset 5 here, between the pagos fields and the tipos pagos fields.
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 5]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento nContratosCombTiposPagos.
		 * @return el nContratosCombTiposPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombTiposPagos() throws InvalidRequest {
      		// Offsets 6 and 7 hold the key and the lock for the tipos pagos row.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 6]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLockTiposPagos.
		 * @return el idOptimistLockTiposPagos
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLockTiposPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 7]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento tipoPago.
		 * @return el tipoPago
		 * @throws InvalidRequest
		 */					
    	public String getTipoPago() throws InvalidRequest {
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 8]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento numeroPeriodos.
		 * @return el numeroPeriodos
		 * @throws InvalidRequest
		 */					
    	public Long getNumeroPeriodos() throws InvalidRequest {
      		// numeroPeriodos is an ExchangeVariable_Long and is read as a Long.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 9]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento tipoPeriodo.
		 * @return el tipoPeriodo
		 * @throws InvalidRequest
		 */					
    	public String getTipoPeriodo() throws InvalidRequest {
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 10]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento porCientoTipoPeriodo.
		 * @return el porCientoTipoPeriodo
		 * @throws InvalidRequest
		 */					
    	public Double getPorCientoTipoPeriodo() throws InvalidRequest {
      		// Offset 11 is the last field and is read as a Double.
      		return ((Double)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 11]), false)));		
    	}
    	
    	   	
	}


}


/**
 *  FuelListInvoicingDelete
 */
public static class FuelListInvoicingDelete extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListInvoicingDelete.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListInvoicingDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is one child definition, at offset 0.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelInvoicingDelete()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListInvoicingDelete
     */			
    public FuelListInvoicingDelete() {
            // Both flags are false for the list wrapper.
            this("fuelListInvoicingDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelInvoicingDelete.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelInvoicingDeleteCount() throws InvalidRequest {
        // Valid indexes for getFuelInvoicingDelete run from 0 to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelInvoicingDelete.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelInvoicingDelete
	 * @throws InvalidRequest
	 */			
    public FuelInvoicingDelete getFuelInvoicingDelete(int e_index) throws InvalidRequest {
        // This reads the same slot as getFuelInvoicingDeleteCount.
        return ((IModifyContractFuelsPaymentRequest.FuelListInvoicingDelete.FuelInvoicingDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelInvoicingDelete
	 */
	public static class FuelInvoicingDelete extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelInvoicingDelete.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelInvoicingDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// The order here is both keys first (offsets 0 and 1) and then both locks (2 and 3).
        	// This differs from FuelInvoicing, where nContratosCombPagos is at 1 and
        	// nContratosCombTiposPagos at 6.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long   ("nContratosCombPagos", "Clave primaria de CEMCMB_CONT_COMB_PAGOS"),
				new ExchangeVariable_Long   ("nContratosCombTiposPagos", "Clave primaria de CEMCMB_CONT_COMB_PAGOS_TIPOS"),
				new ExchangeVariable_Long   ("idOptimistLockPagos", "Optimist Lock de CEMCMB_CONT_COMB_PAGOS" ),				
				new ExchangeVariable_Long   ("idOptimistLockTiposPagos", "Optimist Lock de  CEMCMB_CONT_COMB_PAGOS_TIPOS" ),				
			};
	
	        // Getters add offsets 0 to 3 to this base index.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelInvoicingDelete
	     */			
    	public FuelInvoicingDelete() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelInvoicingDelete", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosCombPagos.
		 * @return el nContratosCombPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombPagos() throws InvalidRequest {
      		// Here nContratosCombPagos is at offset 0, not at 1 as in FuelInvoicing.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento nContratosCombTiposPagos.
		 * @return el nContratosCombTiposPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombTiposPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLockPagos.
		 * @return el idOptimistLockPagos
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLockPagos() throws InvalidRequest {
      		// The pagos lock is at offset 2, the same offset as in FuelInvoicing.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 2]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLockTiposPagos.
		 * @return el idOptimistLockTiposPagos
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLockTiposPagos() throws InvalidRequest {
      		// The tipos pagos lock is at offset 3, the last field.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 3]), false)));		
    	}
    	
    	   	
	}


}


/**
 *  FuelListObligation
 */
public static class FuelListObligation extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListObligation.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListObligation(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is one child definition, at offset 0.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelObligation()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListObligation
     */			
    public FuelListObligation() {
            // Both flags are false for the list wrapper.
            this("fuelListObligation", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelObligation.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelObligationCount() throws InvalidRequest {
        // Valid indexes for getFuelObligation run from 0 to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelObligation.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelObligation
	 * @throws InvalidRequest
	 */			
    public FuelObligation getFuelObligation(int e_index) throws InvalidRequest {
        // This reads the same slot as getFuelObligationCount.
        return ((IModifyContractFuelsPaymentRequest.FuelListObligation.FuelObligation)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelObligation
	 */
	public static class FuelObligation extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelObligation.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelObligation(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// These six fields match offsets 0 to 5 of FuelInvoicing, in the same order and with
        	// the same types.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long   ("nContratosComb", "Clave primaria de CEMCMB_CONTRATOS_COMB", true),
				new ExchangeVariable_Long   ("nContratosCombPagos", "Clave primaria de CEMCMB_CONTRATOS_COMB_PAGOS"),
				new ExchangeVariable_Long   ("idOptimistLockPagos", "Campo OptimistLock del Combustible para el Contrato" ),				
				new ExchangeVariable_Long   ("moneda", "Moneda del Combustible", true),
				new ExchangeVariable_Double  ("porCientoMoneda", "Por ciento de la moneda", true),
				new ExchangeVariable_String  ("action", "", true)	
			};
	
	        // Getters add offsets 0 to 5 to this base index.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelObligation
	     */			
    	public FuelObligation() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelObligation", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosComb.
		 * @return el nContratosComb
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosComb() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento nContratosCombPagos.
		 * @return el nContratosCombPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLockPagos.
		 * @return el idOptimistLockPagos
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLockPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 2]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento moneda.
		 * @return el moneda
		 * @throws InvalidRequest
		 */					
    	public Long getMoneda() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 3]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento porCientoMoneda.
		 * @return el porCientoMoneda
		 * @throws InvalidRequest
		 */					
    	public Double getPorCientoMoneda() throws InvalidRequest {
      		// Offset 4 is an ExchangeVariable_Double, matching the Double cast.
      		return ((Double)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 4]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento action.
		 * @return el action
		 * @throws InvalidRequest
		 */					
    	public String getAction() throws InvalidRequest {
      		// Offset 5 is the last field.
      		return ((String)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 5]), false)));		
    	}
    	
    	   	
	}


}


/**
 *  FuelListObligationDelete
 */
public static class FuelListObligationDelete extends ExchangeStructure{


	/**
	 * Indice para la Definicion compleja inicial de este elemento
	 */			
    private int nInitialComplexDefinition;
    

	/**
	 * Constructor con parametros de la clase FuelListObligationDelete.
	 *
	 * @param	strName
	 * 			nombre de la clase.
	 * 
	 * @param	bRepeatable
	 * 			si es repetible o no.
	 * 
	 * @param	bMandatory
	 * 			si es obligatorio o no.
	 * 
	 */
    protected FuelListObligationDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        // The flags go to the superclass in the order bMandatory, bRepeatable.
        super(strName, bMandatory, bRepeatable);
        // There is one child definition, at offset 0.
        ExchangeStructure[] esComplexDefinitions = new ExchangeStructure[]{
			new FuelObligationDelete()};

        nInitialComplexDefinition = this.appendComplexDefinitions(esComplexDefinitions);
    }


    /**
	 * Constructor de la clase FuelListObligationDelete
     */			
    public FuelListObligationDelete() {
            // Both flags are false for the list wrapper.
            this("fuelListObligationDelete", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
    }

	
	/**
	 * Obtiene el conteo de ocurrencias del elemento fuelObligationDelete.
	 * @return el conteo de ocurrencias
	 * @throws InvalidRequest
	 */			
    public int getFuelObligationDeleteCount() throws InvalidRequest {
        // Valid indexes for getFuelObligationDelete run from 0 to this count minus 1.
        return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
    }
	
	     			      			      

	/**
	 * Obtiene el elemento fuelObligationDelete.
	 * @param e_index 
	 *			posicion en la lista.
	 * @return el fuelObligationDelete
	 * @throws InvalidRequest
	 */			
    public FuelObligationDelete getFuelObligationDelete(int e_index) throws InvalidRequest {
        // This reads the same slot as getFuelObligationDeleteCount.
        return ((IModifyContractFuelsPaymentRequest.FuelListObligationDelete.FuelObligationDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(e_index));
    }



	/**
	 * FuelObligationDelete
	 */
	public static class FuelObligationDelete extends ExchangeStructure{


		/**
		 * Indice para la Definicion simple inicial de este elemento
		 */			
    	private int nInitialSimpleDefinition;
    

		/**
		 * Constructor con parametros de la clase FuelObligationDelete.
		 *
		 * @param	strName
		 * 			nombre de la clase.
		 * 
		 * @param	bRepeatable
		 * 			si es repetible o no.
		 * 
		 * @param	bMandatory
		 * 			si es obligatorio o no.
		 * 
		 */
    	protected FuelObligationDelete(String strName, boolean bRepeatable, boolean bMandatory) {
        	super(strName, bMandatory, bRepeatable);
        	// There are two fields, the key at offset 0 and the lock at offset 1. The lock is
        	// named idOptimistLock here, not idOptimistLockPagos as in FuelObligation.
        	ExchangeVariable[] evSimpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("nContratosCombPagos", "Clave primaria de CEMCMB_CONT_COMB_PAGOS"),
				new ExchangeVariable_Long   ("idOptimistLock", "Optimist Lock")		
			};
	
	        // Getters add offsets 0 and 1 to this base index.
	        nInitialSimpleDefinition = this.appendSimpleDefinitions(evSimpleDefinitions);
    	}


    	/**
		 * Constructor de la clase FuelObligationDelete
	     */			
    	public FuelObligationDelete() {
            	// Through the parameter order, this passes bRepeatable=false and bMandatory=true.
            	this("fuelObligationDelete", false, true);
            	writeArranger(new StructureArrangerNudeImpl(this));
    	}

	
		/**
		 * Obtiene el elemento nContratosCombPagos.
		 * @return el nContratosCombPagos
		 * @throws InvalidRequest
		 */					
    	public Long getNContratosCombPagos() throws InvalidRequest {
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 0]), false)));		
    	}
    	
    	   	
		/**
		 * Obtiene el elemento idOptimistLock.
		 * @return el idOptimistLock
		 * @throws InvalidRequest
		 */					
    	public Long getIdOptimistLock() throws InvalidRequest {
      		// Offset 1 is the last field, an ExchangeVariable_Long.
      		return ((Long)(readFieldValue(((ExchangeVariable)super.simpleDefinitions[nInitialSimpleDefinition + 1]), false)));		
    	}
    	
    	   	
	}


}



}
