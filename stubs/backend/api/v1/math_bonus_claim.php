<?php
// Stands in for the app's server: claims the bonus at the quiz's target.
require __DIR__ . '/../../lib.php';

claim('Bonus', $state['math']['bonus_cpc']);
