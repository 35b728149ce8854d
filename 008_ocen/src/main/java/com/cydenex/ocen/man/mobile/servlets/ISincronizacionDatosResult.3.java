package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ISincronizacionDatosResult
	extends Result, IValidable
{

    /*
     * List of work orders (ListaOts) and its inner record (DatosOt), with the
     * setters that fill each field of a work order.
     */
    class ListaOts
    	extends ExchangeStructure3
    {
		
	    private int nInitialComplexDefinition;
		
	    
	    /**
	     * The protected constructor lets the name and multiplicity differ from the defaults used
	     * by ListaOts().
	     */
	    protected ListaOts(String strName,
			      boolean bRepeatable,
			      boolean bMandatory) {
	        super(strName, bRepeatable, bMandatory);
		
	        // Definición de las multiplicidades
	        ExchangeStructure[] ListaOtsStruct = new ExchangeStructure[1];

	        // Definición de los tipos complex
	        ListaOtsStruct[0] = new DatosOt();
		
	        // The DatosOt definition sits at slot 0 of this block, so addDatosOt and removeDatosOt
	        // reach it as nInitialComplexDefinition + 0. Adding another complex type must keep
	        // DatosOt at slot 0 or change both offsets.
	        nInitialComplexDefinition = appendComplexDefinitions(ListaOtsStruct);
	    }

	    public ListaOts() {
	        // The list itself is neither repeatable nor mandatory.
	        this("ListaOts", false, false);
	        // Only the no-argument constructor installs the arranger. A subclass built through the
	        // protected constructor gets none unless it writes one itself.
	        writeArranger(new StructureArrangerNudeImpl2(this));
	    }
	    
	    public void addDatosOt(DatosOt newDatosOt)
	    throws InvalidResult
        {
	        // A new work order is appended as one more instance of the repeatable DatosOt
	        // definition, and the complex structure is refreshed only after the instance is in
	        // place.
	        readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(newDatosOt);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

	    public void removeDatosOt(int nIndex)
	    throws InvalidResult
        {
	        // nIndex counts among the DatosOt instances already added, and the structure is
	        // refreshed after the removal.
	        readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
	        updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

	    
 	    static public class DatosOt
 		    extends ExchangeStructure3
 	    {
			
	        private int nInitialSimpleDefinition;
			
		    /**
		     * The protected constructor registers the 27 fields but, unlike DatosOt(), installs no
		     * arranger.
		     */
		    protected DatosOt(String strName,
				      boolean bRepeatable,
				      boolean bMandatory) {
		        super(strName, bRepeatable, bMandatory);
			
		        // Each slot index here is the offset its setter adds to nInitialSimpleDefinition,
		        // so setIdOt uses 0 and setFlgOrdenMedidas uses 26. Reordering, inserting or
		        // removing a slot shifts every later field and silently sends the values to the
		        // wrong field, and the array size of 27 must match the number of slots filled.
		        ExchangeVariable[] DatosOtStruct = new ExchangeVariable[27];

			    DatosOtStruct[0] = new ExchangeVariable_Long("id_ot", "", true);
			    DatosOtStruct[1] = new ExchangeVariable_Long("num_ot", "", true);
			    DatosOtStruct[2] = new ExchangeVariable_String("descripcion", "", true);
			    DatosOtStruct[3] = new ExchangeVariable_String("cod_serv_ejec", "", true);
			    DatosOtStruct[4] = new ExchangeVariable_String("des_serv_ejec", "", true);
			    DatosOtStruct[5] = new ExchangeVariable_Long("id_ac_mto", "");
			    DatosOtStruct[6] = new ExchangeVariable_String("cod_ac_mto", "");
			    DatosOtStruct[7] = new ExchangeVariable_Long("id_responsable", "");
			    DatosOtStruct[8] = new ExchangeVariable_DateTime("fechaPrevInicio", "");
			    DatosOtStruct[9] = new ExchangeVariable_DateTime("fechaPrevFinal", "");
			    DatosOtStruct[10] = new ExchangeVariable_DateTime("fechaRealInicio", "");
			    DatosOtStruct[11] = new ExchangeVariable_DateTime("fechaRealFinal", "");
			    DatosOtStruct[12] = new ExchangeVariable_Long("flg_medicion", "", true);
			    DatosOtStruct[13] = new ExchangeVariable_String("informeFinal", "");
			    DatosOtStruct[14] = new ExchangeVariable_Long("id_sec_elementos", "");
			    DatosOtStruct[15] = new ExchangeVariable_Long("id_agrupacion", "");
			    DatosOtStruct[16] = new ExchangeVariable_Long("optimist_lock", "", true);
			    DatosOtStruct[17] = new ExchangeVariable_Long("id_pedido", "", true);
			    DatosOtStruct[18] = new ExchangeVariable_Long("perm_pers_ext", "", true);
			    DatosOtStruct[19] = new ExchangeVariable_Long("perm_uuoo", "", true);
			    DatosOtStruct[20] = new ExchangeVariable_Long("perm_ta", "", true);
			    DatosOtStruct[21] = new ExchangeVariable_String("cod_equip_tbjo", "");
			    DatosOtStruct[22] = new ExchangeVariable_String("des_equip_tbjo", "");
			    DatosOtStruct[23] = new ExchangeVariable_String("solicitante", "");
			    DatosOtStruct[24] = new ExchangeVariable_Long("flg_tipo_ronda", "");
			    DatosOtStruct[25] = new ExchangeVariable_DateTime("update_date", "", true);
			    DatosOtStruct[26] = new ExchangeVariable_Long("flg_orden_medidas", "", true);

		        // appendSimpleDefinitions returns the position where this block starts among the
		        // structure's simple definitions, and every setter indexes relative to it rather
		        // than from zero.
		        nInitialSimpleDefinition = appendSimpleDefinitions(DatosOtStruct);
		    }

		    public DatosOt() {
				// DatosOt is declared repeatable and not mandatory, so a ListaOts may carry any
				// number of work orders, including none.
				this("DatosOt", true, false);
		        writeArranger(new StructureArrangerNudeImpl2(this));
			}

	        public void setIdOt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
	            // The structure update runs after the write, so it acts on the value just stored.
	            // Every setter below keeps this write-then-update order.
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	        }
	
	        public void setNumOt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	        }
	
	        public void setDescripcion( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
	        }
	
	        public void setCodServEjec( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
	        }
	
	        public void setDesServEjec( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
	        }
	
	        public void setIdAcMto( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
	        }
	
	        public void setCodAcMto( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
	        }
	
	        public void setIdResponsable( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
	        }
	
	        public void setFechaPrevInicio( Date value)
	        throws InvalidResult
	        {
	            // The date is converted for the user of the current session before it is stored,
	            // so the stored value differs from the one passed in. The user id is read from the
	            // static SESSION of __SincronizacionDatos__, so a session with a user must be in
	            // place whenever this setter runs.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.SESSION.getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
	        }
	
	        public void setFechaPrevFinal( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.SESSION.getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
	        }
	
	        public void setFechaRealInicio( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.SESSION.getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
	        }
	
	        public void setFechaRealFinal( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.SESSION.getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
	        }
	
	        public void setFlgMedicion( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]);
	        }
	
	        public void setInformeFinal( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]);
	        }
	
	        public void setIdSecElementos( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]);
	        }
	
	        public void setIdAgrupacion( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]);
	        }
	
	        public void setOptimistLock( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]);
	        }

		    public void setIdPedido(Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 17], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 17]);
	        }

	        public void setPermPersExt( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 18], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 18]);
	        }
	
	        public void setPermUuoo( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 19], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 19]);
	        }
	
	        public void setPermTa( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 20], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 20]);
	        }
	
	        public void setCodEquipTbjo( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 21], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 21]);
	        }
	
	        public void setDesEquipTbjo( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 22], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 22]);
	        }
	
	        public void setSolicitante( String value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 23], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 23]);
	        }
	
	        public void setFlgTipoRonda( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 24], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 24]);
	        }
	
	        public void setUpdateDate( Date value)
	        throws InvalidResult
	        {
	            // Same conversion for the session user as setFechaPrevInicio. Only the five date
	            // setters convert; the Long and String setters store their values unchanged.
	            value = CenBdiTimeZoneHelper.getInstance().convertToClientDate(value,__SincronizacionDatos__.SESSION.getUser().getId());
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 25], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 25]);
	        }

	        public void setFlgOrdenMedidas( Long value)
	        throws InvalidResult
	        {
	            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 26], value);
	            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 26]);
	        }
	    }
    }
}
