/*
 * Reads the request that records an incidence against a work order: the root holds one
 * DataIncidence structure with four typed fields. The constructors register their definitions and
 * keep the starting index the base class returns. getDataIncidence reads instance 0 of the single
 * child slot, and each field getter reads the slot at that index plus a fixed offset and casts the
 * value. There are no exists helpers here, so any InvalidRequest reaches the caller.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmNewIncidenceWorkOrderRequest extends Request, IValidable {
    public abstract DataIncidence getDataIncidence() throws InvalidRequest ;




    public static class 
        __CenManEmNewIncidenceWorkOrder__ extends ExchangeStructure {
            private int       nInitialComplexDefinition;
            protected __CenManEmNewIncidenceWorkOrder__(String strName, boolean bRepeatable, boolean bMandatory) {
                // The flags are passed to super as (mandatory, repeatable), the reverse of this
                // constructor's parameter order.
                super(strName, bMandatory, bRepeatable);

                ExchangeStructure[] complexDefinitions =
                    {
                    new DataIncidence()
                    };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public __CenManEmNewIncidenceWorkOrder__() {
                this("CenMan_Em_New_Incidence_Work_Order", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
public DataIncidence getDataIncidence() throws InvalidRequest  {
    // Reads only instance 0, because the single DataIncidence is not read as a list. Nothing here
    // checks that an instance is present before the cast is returned.
    return (DataIncidence)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
}
           
        }
            

    public static class 
        DataIncidence extends ExchangeStructure {
            private int       nInitialSimpleDefinition;
            protected DataIncidence(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                // Array order fixes the getter offsets: id_ot 0, tipo_incidencia 1, des_incidencia
                // 2, flg_informe_rev 3. Only the first two entries pass the extra true argument.
                ExchangeVariable[] simpleDefinitions =
                    {
                    new ExchangeVariable_Long("id_ot", "ID_OT", true),
                    new ExchangeVariable_String("tipo_incidencia", "TIPO_INCIDENCIA", true),
                    new ExchangeVariable_String("des_incidencia", "DES_INCIDENCIA"),
                    new ExchangeVariable_Boolean("flg_informe_rev", "FLG_INFORME_REV")
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public DataIncidence() {
                this("data_incidence", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
public Long getIdOt() throws InvalidRequest  {
    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
}
           
public String getTipoIncidencia() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
}
           
public String getDesIncidencia() throws InvalidRequest  {
    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
}
           
public Boolean getFlgInformeRev() throws InvalidRequest  {
    // The value is cast to Boolean to match the ExchangeVariable_Boolean registered at offset 3.
    return (Boolean)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
}
           
        }

}
