/*
 * Builds the result of a work-order modify call. The top structure holds a Long result and one
 * list_pt block, and list_pt repeats pt entries that each carry id_pt and estado. Each structure's
 * constructor appends its definitions and keeps the returned base index. Every setter writes at
 * that base plus the field's position in the definitions array, then calls the matching update
 * method for the same definition. Callers fill Pt objects, add them to a ListPt and pass the list
 * to setListPt, and they set the result value through setResult. These classes keep no session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManIOpeWoModifyResult  extends Result, IValidable {

	public void setListPt(ListPt list_pt)  throws InvalidResult;
	public void setResult(Long result)  throws InvalidResult;

    public static class __CenManIOpeWoModify__ extends ExchangeStructure{
        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected __CenManIOpeWoModify__(String strName, boolean bRepeatable, boolean bMandatory){
            // The superclass receives the mandatory flag before the repeatable one, the reverse of
            // this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("result","Resultado de la consulta")
			};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new ListPt()
			};
            // Complex definitions get their own base index, separate from the simple one, and
            // ListPt sits at complex base+0.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }


        public __CenManIOpeWoModify__(){
            this("CenManIOpeWoModify", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void setListPt(ListPt list_pt)  throws InvalidResult	{
			// writeOnlyInstance stores the list as the block's single instance, then
			// updateComplexStructure is called for that same definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_pt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

        public void setResult(Long result)  throws InvalidResult	{
			// The result is written at simple base+0, and then that definition is updated, the
			// same two steps every setter here follows.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], result);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}

   }


    public static class ListPt extends ExchangeStructure{
        private int nInitialComplexDefinition;

        protected ListPt(String strName, boolean bRepeatable, boolean bMandatory){
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[]{
				new Pt()
			};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);

        }

        public ListPt(){
            this("list_pt", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }


        public void addPt(Pt pt)  throws InvalidResult	{
			// The pt is passed to addInstance on the repeated block at complex base+0, and that
			// definition is then updated.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(pt);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

        public void removePt(int n)  throws InvalidResult {
			// n goes unchanged to removeInstance, so any range check happens there, and the update
			// step follows as in addPt.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}


        public static class Pt extends ExchangeStructure{
            private int nInitialSimpleDefinition;

            protected Pt(String strName, boolean bRepeatable, boolean bMandatory){
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long("id_pt","Id del Permiso de Trabajo"),
				new ExchangeVariable_String("estado","Estado del Código de Trabajo")
			};
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

            }

            public Pt(){
                // Passes bRepeatable false and bMandatory true, which the protected constructor
                // forwards to super as mandatory first, then repeatable.
                this("pt", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }


            public void setIdPt(Long id_pt)  throws InvalidResult	{
				// id_pt is at base+0 and estado at base+1, matching the order of the definitions
				// array above.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_pt);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

            public void setEstado(String estado)  throws InvalidResult	{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], estado);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

       }


   }


}
