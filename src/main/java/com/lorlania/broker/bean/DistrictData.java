/*
 * District with its list of blocks. DistrictBlock is a non-static inner class, so each block
 * instance needs an enclosing DistrictData.
 */
package com.lorlania.broker.bean;

import java.util.List;

public class DistrictData {
    public String district_id;
    public String district_name;
    public List<DistrictBlock> district_block;

    public class DistrictBlock {
        public String block_id;
        public String block_name;
    }
}
