// Part of the city picker library stand-in: reads the regions from the Java resource cities.txt
// beside this class (a province at the line start, cities indented by two spaces, districts by four).
package com.lljjcoder.citywheel;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityData {
    private static List<ProvinceBean> provinces;

    public static synchronized List<ProvinceBean> provinces() {
        if (provinces == null) {
            provinces = read();
        }
        return provinces;
    }

    private static List<ProvinceBean> read() {
        List<ProvinceBean> result = new ArrayList<>();
        List<DistrictBean> districts = null;
        List<CityBean> cities = null;
        InputStream in = CityData.class.getResourceAsStream("cities.txt");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                String name = line.trim();
                if (name.isEmpty() || name.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("    ")) {
                    districts.add(new DistrictBean(name));
                } else if (line.startsWith("  ")) {
                    districts = new ArrayList<>();
                    cities.add(new CityBean(name, districts));
                } else {
                    cities = new ArrayList<>();
                    result.add(new ProvinceBean(name, cities));
                }
            }
            reader.close();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read cities.txt", e);
        }
        return result;
    }
}
