package com.solvaria.ad.model;

import java.util.List;
import java.util.Random;

/**
 * One choice of a config option list, picked at random in proportion to its weight.
 */
public class WeightedOption {
    private static final Random RANDOM = new Random();

    private String keyword;
    private int weight;

    public String getKeyword() {
        return keyword;
    }

    /**
     * Picks one option with a chance of its weight over the sum of all weights; an empty or
     * missing list, or one whose weights sum to zero, gives an option without a keyword.
     */
    public static WeightedOption pickWeightedOption(List<WeightedOption> options) {
        int total = 0;
        if (options != null) {
            for (WeightedOption option : options) {
                total += option.weight;
            }
        }
        if (total <= 0) {
            return new WeightedOption();
        }
        int point = RANDOM.nextInt(total);
        for (WeightedOption option : options) {
            point -= option.weight;
            if (point < 0) {
                return option;
            }
        }
        return new WeightedOption();
    }
}
