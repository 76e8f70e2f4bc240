package gov.va.fnod.flagloader.dl;

import gov.va.fnod.flagloader.be.VipDataEntity;

import java.io.Reader;

/**
 *  The VipReadable defines an interface 'read' contract for all objects
 *  that are intended to consume data sources and provide that data to the 
 *  application in the form of a core VipData as defined in the class VipDataEntity.
 */
public interface VipReadable {
    /**
     *  Reads VIP data from the given reader into a VipDataEntity.
     */
    public VipDataEntity read(Reader data);
}
