package com.fenmedex.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.device.profile.CallbackDispatcher;
import app.device.profile.DeviceHandlerRegistry;
import app.device.profile.DeviceType;
import app.metric.Co2AltType;
import app.metric.EmptyMetric;
import app.metric.Pm25Type;
import app.metric.SensorRegistry;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device list opens a device through the profile its type finds in the registry
 * (META-INF/services, read by ServiceLoader). A type registered twice would open the wrong
 * screen, and a screen missing from the manifest would crash the tap; an unknown type must get the
 * hidden fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistryTest {

    @Test
    public void everyRegisteredTypeIsUniqueAndOpensADeclaredScreen() {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        Map<Integer, String> seen = new HashMap<>();
        List<String> faults = new ArrayList<>();
        for (DeviceType profile : ServiceLoader.load(DeviceType.class)) {
            String previous = seen.put(profile.getType(), profile.getClass().getSimpleName());
            if (previous != null) {
                faults.add("type " + profile.getType() + ": " + previous + " and " + profile.getClass().getSimpleName());
            }
            for (Intent intent : new Intent[]{profile.getDetailIntent(context), profile.getLiteIntent(context)}) {
                if (intent == null || intent.getComponent() == null) {
                    continue;
                }
                try {
                    pm.getActivityInfo(intent.getComponent(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    faults.add(profile.getClass().getSimpleName() + " opens " + intent.getComponent().getClassName() + ", not in the manifest");
                }
            }
        }
        assertTrue(seen.size() > 30);
        assertEquals(new ArrayList<String>(), faults);

        DeviceType unknown = DeviceHandlerRegistry.getHandler(987654);
        assertEquals(CallbackDispatcher.class, unknown.getClass());
        assertTrue(unknown.isHidden());
        assertEquals(0, unknown.getFunctionCount(JsonNodeFactory.instance.objectNode().put("type", 987654)));
    }

    /**
     * Device charts find each reading's metric by its code and the device type (ServiceLoader
     * registry): a type's own metric first, else the common one; an unknown code gets the empty
     * metric, which the chart screens skip.
     */
    @Test
    public void chartMetricsAreFoundByCodeAndDeviceType() {
        assertEquals(Co2AltType.class, SensorRegistry.findByNameAndType("ECO2", 105).getClass());
        assertEquals(Pm25Type.class, SensorRegistry.findByNameAndType("PM25", 105).getClass());
        assertEquals(EmptyMetric.class, SensorRegistry.getByName("XYZ").getClass());
    }
}
