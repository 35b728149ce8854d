/*
 * Declares the request contract for deleting a user group as a two-level exchange tree. The root
 * structure holds a single Delete_Group complex slot, and that structure holds the Long id_Group.
 * getDeleteGroup returns instance 0 of the slot, and getIdGroup on that instance reads its only
 * simple definition.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteGroupUserRequest extends Request, IValidable
{
    public DeleteGroup getDeleteGroup() throws InvalidRequest;

    public static class __CenBdiDeleteGroupUser__ extends ExchangeStructure
    {
        protected __CenBdiDeleteGroupUser__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);
            // The root has no simple fields; its only definition is a DeleteGroup template at base
            // plus 0.
            ExchangeStructure[] complexDefinitions = {new ICenBdiDeleteGroupUserRequest.DeleteGroup()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(complexDefinitions);

        }

        private int nInitialComplexDefinition;

        public __CenBdiDeleteGroupUser__()
        {
            this("CenBdiDeleteGroupUser",false,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public DeleteGroup getDeleteGroup()throws InvalidRequest
        {
            // Only instance 0 is returned, so any further Delete_Group occurrences are not
            // reachable through this getter.
            return (DeleteGroup) ((DeleteGroup)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0));
        }

    }

    public static class DeleteGroup extends ExchangeStructure
    {
        protected DeleteGroup(String strName, boolean bRepeatable, boolean bMandatory)
        {
            // Repeatable and mandatory are passed to the superclass in swapped order, as in the
            // root structure.
            super(strName,bMandatory,bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_Long("id_Group","C\u00f3digo del grupo de usuarios que hay que eliminar",true)
            };
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
        }

        private int nInitialSimpleDefinition;

        public DeleteGroup()
        {
            // Passes true as bRepeatable and false as bMandatory, unlike the root, which passes
            // false for both.
            this("Delete_Group",true,false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getIdGroup()throws InvalidRequest
        {
            // id_Group is the sole definition, so its slot is the base index plus 0.
            return (Long) this.readFieldValue(super.simpleDefinitions[this.nInitialSimpleDefinition+0],false);
        }

    }
}
