package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result
 */
public interface ICenCmbSieDataInvFilResult extends Result, IValidable {

    /**
     * Setter for UPre
     * 
     * @param UPre UPre
     */
    public void setUPre(String UPre) throws InvalidResult;

    /**
     * Setter for PedFac
     * 
     * @param PedFac PedFac
     */
    public void setPedFac(String PedFac) throws InvalidResult;

    /**
     * Setter for Est
     * 
     * @param Est Est
     */
    public void setEst(String Est) throws InvalidResult;

    /**
     * Setter for CodTer
     * 
     * @param CodTer CodTer
     */
    public void setCodTer(String CodTer) throws InvalidResult;

    /**
     * Setter for DescTer
     * 
     * @param DescTer DescTer
     */
    public void setDescTer(String DescTer) throws InvalidResult;

    /**
     * Setter for FacTer
     * 
     * @param FacTer FacTer
     */
    public void setFacTer(String FacTer) throws InvalidResult;

    /**
     * Setter for FEmi
     * 
     * @param FEmi FEmi
     */
    public void setFEmi(String FEmi) throws InvalidResult;

    /**
     * Setter for FEnt
     * 
     * @param FEnt FEnt
     */
    public void setFEnt(String FEnt) throws InvalidResult;

    /**
     * Setter for FVen
     * 
     * @param FVen FVen
     */
    public void setFVen(String FVen) throws InvalidResult;

    /**
     * Setter for FCon
     * 
     * @param FCon FCon
     */
    public void setFCon(String FCon) throws InvalidResult;

    /**
     * Setter for FPag
     * 
     * @param FPag FPag
     */
    public void setFPag(String FPag) throws InvalidResult;

    /**
     * Setter for Div
     * 
     * @param Div Div
     */
    public void setDiv(String Div) throws InvalidResult;

    /**
     * Setter for TipCam
     * 
     * @param TipCam TipCam
     */
    public void setTipCam(String TipCam) throws InvalidResult;

    /**
     * Setter for FCam
     * 
     * @param FCam FCam
     */
    public void setFCam(String FCam) throws InvalidResult;

    /**
     * Setter for BaseImp1
     * 
     * @param BaseImp1 BaseImp1
     */
    public void setBaseImp1(String BaseImp1) throws InvalidResult;

    /**
     * Setter for PorcIva1
     * 
     * @param PorcIva1 PorcIva1
     */
    public void setPorcIva1(String PorcIva1) throws InvalidResult;

    /**
     * Setter for ImpIva1
     * 
     * @param ImpIva1 ImpIva1
     */
    public void setImpIva1(String ImpIva1) throws InvalidResult;

    /**
     * Setter for BaseImp2
     * 
     * @param BaseImp2 BaseImp2
     */
    public void setBaseImp2(String BaseImp2) throws InvalidResult;

    /**
     * Setter for PorcIva2
     * 
     * @param PorcIva2 PorcIva2
     */
    public void setPorcIva2(String PorcIva2) throws InvalidResult;

    /**
     * Setter for ImpIva2
     * 
     * @param ImpIva2 ImpIva2
     */
    public void setImpIva2(String ImpIva2) throws InvalidResult;

    /**
     * Setter for BaseImp3
     * 
     * @param BaseImp3 BaseImp3
     */
    public void setBaseImp3(String BaseImp3) throws InvalidResult;

    /**
     * Setter for PorcIva3
     * 
     * @param PorcIva3 PorcIva3
     */
    public void setPorcIva3(String PorcIva3) throws InvalidResult;

    /**
     * Setter for ImpIva3
     * 
     * @param ImpIva3 ImpIva3
     */
    public void setImpIva3(String ImpIva3) throws InvalidResult;

    /**
     * Setter for ImpTotal
     * 
     * @param ImpTotal ImpTotal
     */
    public void setImpTotal(String ImpTotal) throws InvalidResult;

    /**
     * Setter for BancoPago
     * 
     * @param BancoPago BancoPago
     */
    public void setBancoPago(String BancoPago) throws InvalidResult;

    /**
     * Setter for MedioPago
     * 
     * @param MedioPago MedioPago
     */
    public void setMedioPago(String MedioPago) throws InvalidResult;

    /**
     * Setter for TipoPago
     * 
     * @param TipoPago TipoPago
     */
    public void setTipoPago(String TipoPago) throws InvalidResult;

    /**
     * Setter for RefPago
     * 
     * @param RefPago RefPago
     */
    public void setRefPago(String RefPago) throws InvalidResult;

    /**
     * Setter for BaseImp
     * 
     * @param BaseImp BaseImp
     */
    public void setBaseImp(String BaseImp) throws InvalidResult;

    /**
     * Setter for ImpIva
     * 
     * @param ImpIva ImpIva
     */
    public void setImpIva(String ImpIva) throws InvalidResult;

    /**
     * Setter for CodDiv
     * 
     * @param CodDiv CodDiv
     */
    public void setCodDiv(String CodDiv) throws InvalidResult;

    /**
     * Setter for IdTer
     * 
     * @param IdTer IdTer
     */
    public void setIdTer(String IdTer) throws InvalidResult;

    /**
     * Setter for TipoDoc
     * 
     * @param TipoDoc TipoDoc
     */
    public void setTipoDoc(String TipoDoc) throws InvalidResult;

    /**
     * Setter for Warning
     * 
     * @param Warning Warning
     */
    public void setWarning(String Warning) throws InvalidResult;

    /**
     * Setter for Error
     * 
     * @param Error Error
     */
    public void setError(String Error) throws InvalidResult;

    /**
     * Setter for SecHechoSie
     * 
     * @param SecHechoSie SecHechoSie
     */
    public void setSecHechoSie(String SecHechoSie) throws InvalidResult;


    /**
     * Set of definitions
     */
    class __CenCmbSieDataInvFil__ extends ExchangeStructure {

        /**
         * Initial index
         */
        private int nInitialSimpleDefinition;

        /**
         * Protected constructor
         */
        protected __CenCmbSieDataInvFil__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Each entry pairs a wire key with a description. The position of an entry in this
            // array is the contract: every setter below reaches its field by a fixed offset from
            // the first entry. Inserting, removing or reordering entries moves values onto other
            // keys unless every later offset is renumbered to match. There are 36 entries, so the
            // offsets run from 0 to 35. This local array shadows the inherited simpleDefinitions
            // that the setters index.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {

                new ExchangeVariable_String("u_pre","S-CENTRO-CONF"),
                new ExchangeVariable_String("ped_fac","S-PEDIDO"),
                new ExchangeVariable_String("est","S-DESC-ESTADO"),
                new ExchangeVariable_String("cod_ter","S-NIF"),
                new ExchangeVariable_String("desc_ter","S-COD-TERC"),
                new ExchangeVariable_String("fac_ter","S-DOC-TERC"),
                new ExchangeVariable_String("f_emi","S-FEC-EMISION"),
                new ExchangeVariable_String("f_ent","S-FEC-REGIS"),
                new ExchangeVariable_String("f_ven","S-FEC-VENC"),
                new ExchangeVariable_String("f_con","S-FEC-CONT"),
                new ExchangeVariable_String("f_pag","S-FEC-PAGO"),
                new ExchangeVariable_String("div","S-DESC-COD-MON"),
                new ExchangeVariable_String("tip_cam","S-TIPO-CAMBIO"),
                new ExchangeVariable_String("f_cam","S-FEC-CAMBIO"),
                new ExchangeVariable_String("base_imp_1","S-BASE-IMP-1"),
                new ExchangeVariable_String("porc_iva_1","S-PORC-IVA-1"),
                new ExchangeVariable_String("imp_iva_1","S-IMP-IVA-1"),
                new ExchangeVariable_String("base_imp_2","S-BASE-IMP-2"),
                new ExchangeVariable_String("porc_iva_2","S-PORC-IVA-2"),
                new ExchangeVariable_String("imp_iva_2","S-IMP-IVA-2"),
                new ExchangeVariable_String("base_imp_3","S-BASE-IMP-3"),
                new ExchangeVariable_String("porc_iva_3","S-PORC-IVA-3"),
                new ExchangeVariable_String("imp_iva_3","S-IMP-IVA-3"),
                new ExchangeVariable_String("imp_total","(String S-IMPORTE"),
                new ExchangeVariable_String("banco_pago","S-NOM-BANCO-PAGO"),
                new ExchangeVariable_String("medio_pago","S-DESC-MEDIO-PAGO"),
                new ExchangeVariable_String("tipo_pago","S-DESC-TIPO-PAGO"),
                new ExchangeVariable_String("ref_pago","S-DOC-PAGO"),
                new ExchangeVariable_String("base_imp","S-BASE-IMP"),
                new ExchangeVariable_String("imp_iva","S-IMP-IVA"),
                new ExchangeVariable_String("cod_div","S-COD-MON"),
                new ExchangeVariable_String("id_ter","ID from OCEN"),
                new ExchangeVariable_String("tipo_doc","S-TIPO-DOC"),
                new ExchangeVariable_String("warning","Additional user information"),
                new ExchangeVariable_String("error","Additional user information"),
                new ExchangeVariable_String("sec_hecho_sie","S-SEC-HECHO"),
            
            };

            // The returned value is where these entries begin in the inherited definitions, and
            // every setter adds its offset to it. For example, if it returned 5, setUPre would
            // write entry 5 and setSecHechoSie entry 40.
            nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * Public constructor with default name and nude arranger
         */
        public __CenCmbSieDataInvFil__() {
            // Java requires the chained constructor call to come first, so the definitions are
            // appended before the arranger below is built around this instance. Both flags are
            // false here.
            this("CenCmbSieDataInvFil", false, false);
            // The arranger receives this structure only after all 36 definitions are in place.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Setter for UPre
         * 
         * @param UPre UPre
         */
        public void setUPre(String UPre) throws InvalidResult {
            // Offset 0 is u_pre, the first entry. Both calls in every setter must use the same
            // offset, or the value is written to one field and another field is updated.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],UPre);
            // This call takes the same definition that was just written, so it comes after the
            // write.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
        }

        /**
         * Setter for PedFac
         * 
         * @param PedFac PedFac
         */
        public void setPedFac(String PedFac) throws InvalidResult {
            // Offset 1 is ped_fac.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],PedFac);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
        }

        /**
         * Setter for Est
         * 
         * @param Est Est
         */
        public void setEst(String Est) throws InvalidResult {
            // Offset 2 is est.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2],Est);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
        }

        /**
         * Setter for CodTer
         * 
         * @param CodTer CodTer
         */
        public void setCodTer(String CodTer) throws InvalidResult {
            // Offset 3 is cod_ter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3],CodTer);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
        }

        /**
         * Setter for DescTer
         * 
         * @param DescTer DescTer
         */
        public void setDescTer(String DescTer) throws InvalidResult {
            // Offset 4 is desc_ter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4],DescTer);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
        }

        /**
         * Setter for FacTer
         * 
         * @param FacTer FacTer
         */
        public void setFacTer(String FacTer) throws InvalidResult {
            // Offset 5 is fac_ter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5],FacTer);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
        }

        /**
         * Setter for FEmi
         * 
         * @param FEmi FEmi
         */
        public void setFEmi(String FEmi) throws InvalidResult {
            // Offset 6 is f_emi, the first of five consecutive date-like keys f_emi to f_pag.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6],FEmi);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
        }

        /**
         * Setter for FEnt
         * 
         * @param FEnt FEnt
         */
        public void setFEnt(String FEnt) throws InvalidResult {
            // Offset 7 is f_ent.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7],FEnt);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
        }

        /**
         * Setter for FVen
         * 
         * @param FVen FVen
         */
        public void setFVen(String FVen) throws InvalidResult {
            // Offset 8 is f_ven.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8],FVen);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
        }

        /**
         * Setter for FCon
         * 
         * @param FCon FCon
         */
        public void setFCon(String FCon) throws InvalidResult {
            // Offset 9 is f_con.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9],FCon);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
        }

        /**
         * Setter for FPag
         * 
         * @param FPag FPag
         */
        public void setFPag(String FPag) throws InvalidResult {
            // Offset 10 is f_pag.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10],FPag);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
        }

        /**
         * Setter for Div
         * 
         * @param Div Div
         */
        public void setDiv(String Div) throws InvalidResult {
            // Offset 11 is div. This is a separate field from cod_div at offset 30.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11],Div);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
        }

        /**
         * Setter for TipCam
         * 
         * @param TipCam TipCam
         */
        public void setTipCam(String TipCam) throws InvalidResult {
            // Offset 12 is tip_cam.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12],TipCam);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
        }

        /**
         * Setter for FCam
         * 
         * @param FCam FCam
         */
        public void setFCam(String FCam) throws InvalidResult {
            // Offset 13 is f_cam.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13],FCam);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
        }

        /**
         * Setter for BaseImp1
         * 
         * @param BaseImp1 BaseImp1
         */
        public void setBaseImp1(String BaseImp1) throws InvalidResult {
            // Offset 14 is base_imp_1. The three base/percentage/amount groups take offsets 14 to
            // 22, three per group.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14],BaseImp1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
        }

        /**
         * Setter for PorcIva1
         * 
         * @param PorcIva1 PorcIva1
         */
        public void setPorcIva1(String PorcIva1) throws InvalidResult {
            // Offset 15 is porc_iva_1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15],PorcIva1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
        }

        /**
         * Setter for ImpIva1
         * 
         * @param ImpIva1 ImpIva1
         */
        public void setImpIva1(String ImpIva1) throws InvalidResult {
            // Offset 16 is imp_iva_1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16],ImpIva1);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
        }

        /**
         * Setter for BaseImp2
         * 
         * @param BaseImp2 BaseImp2
         */
        public void setBaseImp2(String BaseImp2) throws InvalidResult {
            // Offset 17 is base_imp_2, which is 14 plus one group of three.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17],BaseImp2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
        }

        /**
         * Setter for PorcIva2
         * 
         * @param PorcIva2 PorcIva2
         */
        public void setPorcIva2(String PorcIva2) throws InvalidResult {
            // Offset 18 is porc_iva_2.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18],PorcIva2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
        }

        /**
         * Setter for ImpIva2
         * 
         * @param ImpIva2 ImpIva2
         */
        public void setImpIva2(String ImpIva2) throws InvalidResult {
            // Offset 19 is imp_iva_2.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19],ImpIva2);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
        }

        /**
         * Setter for BaseImp3
         * 
         * @param BaseImp3 BaseImp3
         */
        public void setBaseImp3(String BaseImp3) throws InvalidResult {
            // Offset 20 is base_imp_3, which is 14 plus two groups of three.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20],BaseImp3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
        }

        /**
         * Setter for PorcIva3
         * 
         * @param PorcIva3 PorcIva3
         */
        public void setPorcIva3(String PorcIva3) throws InvalidResult {
            // Offset 21 is porc_iva_3.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21],PorcIva3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
        }

        /**
         * Setter for ImpIva3
         * 
         * @param ImpIva3 ImpIva3
         */
        public void setImpIva3(String ImpIva3) throws InvalidResult {
            // Offset 22 is imp_iva_3, the last entry of the numbered groups.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22],ImpIva3);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
        }

        /**
         * Setter for ImpTotal
         * 
         * @param ImpTotal ImpTotal
         */
        public void setImpTotal(String ImpTotal) throws InvalidResult {
            // Offset 23 is imp_total.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23],ImpTotal);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
        }

        /**
         * Setter for BancoPago
         * 
         * @param BancoPago BancoPago
         */
        public void setBancoPago(String BancoPago) throws InvalidResult {
            // Offset 24 is banco_pago.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24],BancoPago);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
        }

        /**
         * Setter for MedioPago
         * 
         * @param MedioPago MedioPago
         */
        public void setMedioPago(String MedioPago) throws InvalidResult {
            // Offset 25 is medio_pago.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25],MedioPago);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
        }

        /**
         * Setter for TipoPago
         * 
         * @param TipoPago TipoPago
         */
        public void setTipoPago(String TipoPago) throws InvalidResult {
            // Offset 26 is tipo_pago.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26],TipoPago);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
        }

        /**
         * Setter for RefPago
         * 
         * @param RefPago RefPago
         */
        public void setRefPago(String RefPago) throws InvalidResult {
            // Offset 27 is ref_pago.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27],RefPago);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
        }

        /**
         * Setter for BaseImp
         * 
         * @param BaseImp BaseImp
         */
        public void setBaseImp(String BaseImp) throws InvalidResult {
            // Offset 28 is base_imp. This is the unnumbered field, separate from base_imp_1 at
            // offset 14.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28],BaseImp);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
        }

        /**
         * Setter for ImpIva
         * 
         * @param ImpIva ImpIva
         */
        public void setImpIva(String ImpIva) throws InvalidResult {
            // Offset 29 is imp_iva. This is separate from imp_iva_1 at offset 16.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29],ImpIva);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
        }

        /**
         * Setter for CodDiv
         * 
         * @param CodDiv CodDiv
         */
        public void setCodDiv(String CodDiv) throws InvalidResult {
            // Offset 30 is cod_div.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30],CodDiv);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
        }

        /**
         * Setter for IdTer
         * 
         * @param IdTer IdTer
         */
        public void setIdTer(String IdTer) throws InvalidResult {
            // Offset 31 is id_ter.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31],IdTer);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
        }

        /**
         * Setter for TipoDoc
         * 
         * @param TipoDoc TipoDoc
         */
        public void setTipoDoc(String TipoDoc) throws InvalidResult {
            // Offset 32 is tipo_doc.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+32],TipoDoc);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+32]);
        }

        /**
         * Setter for Warning
         * 
         * @param Warning Warning
         */
        public void setWarning(String Warning) throws InvalidResult {
            // Offset 33 is warning. Its description text is identical to that of error, so only
            // the key and this offset tell the two apart.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+33],Warning);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+33]);
        }

        /**
         * Setter for Error
         * 
         * @param Error Error
         */
        public void setError(String Error) throws InvalidResult {
            // Offset 34 is error. Swapping it with 33 would exchange warning and error without any
            // visible sign in the descriptions.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+34],Error);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+34]);
        }

        /**
         * Setter for SecHechoSie
         * 
         * @param SecHechoSie SecHechoSie
         */
        public void setSecHechoSie(String SecHechoSie) throws InvalidResult {
            // Offset 35 is sec_hecho_sie, the last entry. A definition appended to the array would
            // take offset 36.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+35],SecHechoSie);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+35]);
        }


    }
        
}
