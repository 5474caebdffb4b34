/*
 * Checks the FunctionUtils singleton's icon list through a set, a get and a clear.
 */
package com.hyphenate.agora;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class FunctionUtilsTest {
    @Test
    public void setsGetsAndClearsItems() {
        List<FunctionIconItem> held = FunctionUtils.get().getIconItems();
        List<FunctionIconItem> items = List.of(new FunctionIconItem(), new FunctionIconItem());
        FunctionUtils.get().setIconItems(items);
        // held was read before setIconItems, so this equality holds only if the setter fills the
        // list already handed out rather than replacing it.
        assertEquals(items, held);
        assertEquals(items, FunctionUtils.get().getIconItems());
        FunctionUtils.get().clear();
        assertTrue(FunctionUtils.get().getIconItems().isEmpty());
    }
}
